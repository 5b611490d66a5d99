/*
 * Holds the single string parsed from the "result" JSON key.
 */
package quanolio.defi.walletsdk.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class HmacSignatureResponse {
    @Expose
    @SerializedName("result")
    public String result;
}
