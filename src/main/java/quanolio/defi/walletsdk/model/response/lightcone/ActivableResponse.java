/*
 * Gson model for a reply that says whether a wallet can be activated. Three boolean flags sit in a
 * nested data object next to the shared result info block.
 */
package quanolio.defi.walletsdk.model.response.lightcone;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ActivableResponse {
    public static class GetActivableResponseData {
        /**
         * A missing key leaves the boolean at false, so an absent flag reads as not allowed.
         */
        @Expose
        @SerializedName("isActivableWithPrivateKey")
        public boolean isActivableWithPrivateKey;
        @Expose
        @SerializedName("isCanConfirmActivateWithPrivateKeyByUser")
        public boolean isCanConfirmActivateWithPrivateKeyByUser;
        @Expose
        @SerializedName("isCanActivateInRecoverFlow")
        public boolean isCanActivateInRecoverFlow;
    }

    @Expose
    @SerializedName("data")
    public GetActivableResponseData data;
    @Expose
    @SerializedName("resultInfo")
    public ResultInfo resultInfo;
}
