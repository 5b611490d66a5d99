/*
 * Pairs two option sets with an identifier and an effective time, and instances are built through
 * Lombok's builder or its all-args constructor.
 */
package quanolio.defi.walletsdk.model.response.lightcone.hebao2fa;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

@AllArgsConstructor
@Data
@Builder
public class Hebao2FaVerifyOption implements Serializable {

    @Expose
    @SerializedName("option")
    public Hebao2FaVeriFyOptionData option;

    @Expose
    @SerializedName("verifyOption")
    public Hebao2FaVeriFyOptionData verifyOption;

    @Expose
    @SerializedName("optionId")
    public String optionId;
    /**
     * This is a primitive, so it reads 0 when the JSON omits the key.
     */
    @Expose
    @SerializedName("effectiveAt")
    public long effectiveAt;

}
