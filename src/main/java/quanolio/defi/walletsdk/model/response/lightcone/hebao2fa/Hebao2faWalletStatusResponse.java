/*
 * Gson-mapped wallet status reply made of a result info block and data. The data holds an
 * authentication type code, an action config, one option set and a list of option sets. These are
 * plain public fields without Lombok, so callers read them directly.
 */
package quanolio.defi.walletsdk.model.response.lightcone.hebao2fa;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import quanolio.defi.walletsdk.model.response.lightcone.ResultInfo;

public class Hebao2faWalletStatusResponse {

    @Expose
    @SerializedName("resultInfo")
    public ResultInfo resultInfo;
    @Expose
    @SerializedName("data")
    public Hebao2faWalletStatusResponseData data;

    public static class Hebao2faWalletStatusResponseData {
        @Expose
        @SerializedName("walletAuthenticationsType")
        public int walletAuthenticationsType;
        @Expose
        @SerializedName("twoFactorActionConfig")
        public Hebao2faWalletStatusActionConfig twoFactorActionConfig;
        @Expose
        @SerializedName("oneFactor")
        public Hebao2FaVeriFyOptionData oneFactor;
        /**
         * This list is null rather than empty when the key is absent, so callers must check it
         * before iterating.
         */
        @Expose
        @SerializedName("twoFactors")
        public List<Hebao2FaVeriFyOptionData> twoFactors;
    }

    public static class Hebao2faWalletStatusActionConfig {
        /**
         * These primitives default to 0 or false when their keys are missing, which reads the same
         * as an explicit zero or false.
         */
        @Expose
        @SerializedName("require")
        public int require;
        @Expose
        @SerializedName("isQuanolioAuthRequired")
        public boolean isQuanolioAuthRequired;
        @Expose
        @SerializedName("preCheckRequired")
        public boolean preCheckRequired;
        @Expose
        @SerializedName("options")
        public List<String> options;
    }
}
