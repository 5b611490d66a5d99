/*
 * Maps the two-factor status reply: ResultInfo plus a data object listing the verify options, an
 * int twoFactorStatus and a long lastModifyAt.
 */
package quanolio.defi.walletsdk.model.response.lightcone.hebao2fa;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import quanolio.defi.walletsdk.model.response.lightcone.ResultInfo;

public class Hebao2FaStatusResponse {
    @SerializedName("data")
    @Expose
    public Hebao2FaStatusResponseData data;

    @SerializedName("resultInfo")
    @Expose
    public ResultInfo resultInfo;

    /**
     * Missing keys leave twoFactorStatus and lastModifyAt at zero and options null, so an empty
     * data object reads as status zero.
     */
    public static class Hebao2FaStatusResponseData {
        @SerializedName("options")
        @Expose
        public List<Hebao2FaVerifyOption> options;

        @SerializedName("twoFactorStatus")
        @Expose
        public int twoFactorStatus;

        @SerializedName("lastModifyAt")
        @Expose
        public long lastModifyAt;
    }
}
