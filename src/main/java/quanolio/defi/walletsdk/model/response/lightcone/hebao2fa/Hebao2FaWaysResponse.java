/*
 * Gson-mapped reply holding a result info block and a data block, which carries an encoded string,
 * an action result and two-factor info.
 */
package quanolio.defi.walletsdk.model.response.lightcone.hebao2fa;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import quanolio.defi.walletsdk.model.response.lightcone.ResultInfo;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class Hebao2FaWaysResponse {

    public Hebao2FaWaysResponse(ResultInfo resultInfo,
                                Hebao2FaWaysResponseData data) {
        this.resultInfo = resultInfo;
        this.data = data;
    }

    @Expose
    @SerializedName("resultInfo")
    public ResultInfo resultInfo;
    @Expose
    @SerializedName("data")
    public Hebao2FaWaysResponseData data;

    public static class Hebao2FaWaysResponseData {
        
        @Expose
        @SerializedName("aesBase64Encoded")
        public String aesBase64Encoded;

        @Expose
        @SerializedName("actionResult")
        public String actionResult;

        @Expose
        @SerializedName("twoFactorInfo")
        public Hebao2FaFactorInfo twoFactorInfo;

    }
}
