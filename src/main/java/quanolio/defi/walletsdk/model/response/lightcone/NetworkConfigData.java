/*
 * Gson model for one network's configuration: chain identity, fee recipient, supported tokens,
 * contract addresses with their forbidden lists, and a tree of nested settings for wallet limits,
 * meta-transactions and the eip4337Config setup. Fields marked @Expose are read by any Gson
 * instance. Unannotated ones, such as extraConfig, chainIdAndNetworkMap and most fields of the
 * nested config classes, are skipped whenever Gson is built with
 * excludeFieldsWithoutExposeAnnotation, and otherwise use their Java names as JSON keys.
 */
package quanolio.defi.walletsdk.model.response.lightcone;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

import quanolio.defi.walletsdk.model.response.TokenWallet;

public class NetworkConfigData {
    @Expose
    @SerializedName(value = "extra")
    public ArbitrumConfigExtra extra;
    /**
     * Typed as Object, so Gson's default handling builds whatever the JSON holds: a LinkedTreeMap
     * for an object, an ArrayList for an array, a Double for a number or a String for text.
     */
    @Expose
    @SerializedName(value = "chainIdAndNetwork")
    public Object chainIdAndNetwork;

    /**
     * Primitive, so an absent chainId reads as 0 and an absent open reads as false.
     */
    @Expose
    @SerializedName(value = "chainId")
    public long chainId;

    @Expose
    @SerializedName(value = "feeRecipient")
    public String feeRecipient;

    @Expose
    @SerializedName(value = "open")
    public boolean open;

    @Expose
    @SerializedName(value = "pendingPeriods")
    public List<AppConfigPendingPeriod> pendingPeriods;

    @Expose
    @SerializedName(value = "supportTokens")
    public List<TokenWallet> supportTokens;

    @Expose
    @SerializedName(value = "quanolioDexConfig")
    public QuanolioDexConfig quanolioDexConfig;

    @Expose
    @SerializedName(value = "masterCopyVersion")
    public Map<String, String> masterCopyVersion;

    @Expose
    @SerializedName(value = "latestMasterCopy")
    public String latestMasterCopy;

    @Expose
    @SerializedName(value = "forbidActivateMasterCopies")
    public List<String> forbidActivateMasterCopies;

    @Expose
    @SerializedName(value = "latestWalletFactory")
    public String latestWalletFactory;

    @Expose
    @SerializedName(value = "forbidActivateWalletFactories")
    public List<String> forbidActivateWalletFactories;

    @Expose
    @SerializedName(value = "officialGuardian")
    public String officialGuardian;

    @Expose
    @SerializedName(value = "supportLoopringLayer2Payment")
    public boolean supportQuanolioLayer2Payment;

    public AppConfigExtraConfig extraConfig;

    /**
     * The period is a boxed Long, so an absent value stays null instead of 0.
     */
    public static class AppConfigPendingPeriod {
        @Expose
        @SerializedName(value = "action")
        public String action;

        @Expose
        @SerializedName(value = "period")
        public Long period;
    }

    public static class AppConfigExtraConfig {
        public AppWalletLimitConfig limit;
        public String latestCreateWalletType;
        public Map<String, String> walletFactoryVersion;
        public AppMetaTxConfig metaTxConfig;
        public App4337Config eip4337Config;
    }

    public static class App4337Config{
        public Map<String, String> entrypointVersion;
        public String bundlerEndpoint;
        public String paymaster;
        public String entrypoint;
        public Map<String, String> masterCopyEntrypoint;
        /**
         * entrypointConfigs and paymasterConfigs share one type: a list of fee token strings plus
         * a validSeconds count that is 0 when absent.
         */
        public App4337PaymasterConfig entrypointConfigs;
        public App4337PaymasterConfig paymasterConfigs;

        @Expose
        @SerializedName(value = "gasConfig")
        public App4337ConfigGas gasConfigs;
    }

    public static class App4337PaymasterConfig {
        public List<String> feeTokens;
        public long validSeconds;
    }

    /**
     * Factors are stored as strings, so converting them to numbers is left to callers, and an
     * absent factor stays null.
     */
    public static class App4337ConfigGas {
        public App4337ConfigGasSendUseropData sendUserOp;
        public String paymasterShowCostMultiplyFactors;
        public String singleGuardianExtraGas;
    }

    /**
     * Holds two gas factor sets of the same shape, one under deductFromPaymaster and one under
     * deductFromWallet.
     */
    public static class App4337ConfigGasSendUseropData {
        public App4337ConfigGasData deductFromPaymaster;
        public App4337ConfigGasData deductFromWallet;
    }

    public static class App4337ConfigGasData {
        public String innerAddFactors;
        public String outerAddFactors;
        public String outerMultiplyFactors;
    }

    public static class AppWalletLimitConfig {
        public AppWalletCountLimitConfig countLimit;
    }

    /**
     * Primitive ints, so a missing phone, email or owner entry reads as 0, which cannot be told
     * apart from an explicit 0.
     */
    public static class AppWalletCountLimitConfig {
        public int phone;
        public int email;
        public int owner;
    }

    public static class AppMetaTxConfig {
        public AppMetaTxGasConfig gasConfig;
    }

    public static class AppMetaTxGasConfig {
        public String addFactor;
        public String multiplyFactor;
        public String estimateContractAddress;
    }

    public static class QuanolioDexConfig {
        @Expose
        @SerializedName(value = "apiEndPoints")
        public String apiEndPoints;

        @Expose
        @SerializedName(value = "wsEndPoints")
        public String wsEndPoints;

        @Expose
        @SerializedName(value = "publicApiKey")
        public String publicApiKey;
    }


    /**
     * Unannotated and distinct from chainIdAndNetwork; Gson reads it only from a
     * chainIdAndNetworkMap key, and only when unannotated fields are allowed.
     */
    public Map<String, String> chainIdAndNetworkMap;


    public static class ArbitrumConfigExtra {
        @Expose
        @SerializedName(value = "chainName")
        public String chainName;

        @Expose
        @SerializedName(value = "depositAddress")
        public String depositAddress;
        @Expose
        @SerializedName(value = "depositTokenAddress")
        public String depositTokenAddress;
        @Expose
        @SerializedName(value = "explorer")
        public String explorer;
        /**
         * Read from isTestChain into an int, so the JSON value must be a number; a JSON true or
         * false fails to parse here.
         */
        @Expose
        @SerializedName(value = "isTestChain")
        public int isTest;
        @Expose
        @SerializedName(value = "rpcUrl")
        public String rpcUrl;
        @Expose
        @SerializedName(value = "show")
        public String show;
        @Expose
        @SerializedName(value = "withdrawAddress")
        public String withdrawAddress;
        @Expose
        @SerializedName(value = "withdrawTokenAddress")
        public String withdrawTokenAddress;
        @Expose
        @SerializedName(value = "dexOpenAccountDeposit")
        public String dexOpenAccountDeposit;


    }


}
