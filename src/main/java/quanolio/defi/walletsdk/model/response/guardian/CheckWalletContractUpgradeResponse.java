/*
 * Describes a wallet contract upgrade check as nested plain objects that Gson fills from JSON. The
 * reply holds a status and a data object. The data object holds the target version, the current
 * master copy, an upgradable flag and a config with free and forced flags. With no Lombok here,
 * callers read the public fields directly.
 */
package quanolio.defi.walletsdk.model.response.guardian;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import quanolio.defi.walletsdk.model.response.lightcone.ResultInfo;

public class CheckWalletContractUpgradeResponse {
    @SerializedName("resultInfo")
    @Expose
    public ResultInfo resultInfo;
    @SerializedName("data")
    @Expose
    public quanolio.defi.walletsdk.model.response.guardian.CheckWalletContractUpgradeResponse.CheckWalletContractUpgradeData data;

    public static class CheckWalletContractUpgradeConfig {

        @SerializedName("isFreeUpgrade")
        @Expose
        public boolean isFreeUpgrade;
        @SerializedName("isForceUpgrade")
        @Expose
        public boolean isForceUpgrade;
        @SerializedName("upgradeToMasterCopy")
        @Expose
        public String upgradeToMasterCopy;

    }

    public static class CheckWalletContractUpgradeData {

        @SerializedName("upgradeToVersion")
        @Expose
        public String upgradeToVersion;
        @SerializedName("upgradeConfig")
        @Expose
        public quanolio.defi.walletsdk.model.response.guardian.CheckWalletContractUpgradeResponse.CheckWalletContractUpgradeConfig upgradeConfig;
        @SerializedName("walletCurrentMasterCopy")
        @Expose
        public String walletCurrentMasterCopy;
        /**
         * Primitive booleans here and in the config read as false when the key is absent.
         */
        @SerializedName("upgradable")
        @Expose
        public boolean upgradable;
    }
}
