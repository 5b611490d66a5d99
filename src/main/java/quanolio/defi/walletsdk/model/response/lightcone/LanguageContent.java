/*
 * Serializable Gson model holding two strings read from the JSON keys en and zh; it has no Lombok
 * annotations, so callers read the public fields directly.
 */
package quanolio.defi.walletsdk.model.response.lightcone;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LanguageContent implements Serializable {
    @Expose
    @SerializedName(value = "en")
    public String en;

    @Expose
    @SerializedName(value = "zh")
    public String zh;
}
