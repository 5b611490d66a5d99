/*
 * Describes the app configuration reply as nested plain objects that Gson fills from JSON: a
 * resultInfo block plus a data block whose fields point into the other nested classes. Each
 * @Expose field is bound to the JSON key named in @SerializedName, and that key sometimes differs
 * from the Java name. Fields with neither annotation, such as the maps in the data block, are
 * skipped by a Gson that requires @Expose and stay null until set elsewhere.
 */
package quanolio.defi.walletsdk.model.response.lightcone;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.google.gson.internal.LinkedTreeMap;

import java.math.BigInteger;
import java.util.List;
import java.util.Map;

import quanolio.defi.walletsdk.model.response.guardian.OfficialGuardian;

public class GetAppConfigResponse {

    @Expose
    @SerializedName("resultInfo")
    public ResultInfo resultInfo;

    @Expose
    @SerializedName("data")
    public GetAppConfigResponseData data;

    /**
     * Object fields stay null when their key is missing from the JSON, while the two primitive
     * fields fall back to 0 and false.
     */
    public static class GetAppConfigResponseData {

        /**
         * The Java name differs in case from the JSON key etherId, so the annotation, not the
         * field name, does the matching.
         */
        @Expose
        @SerializedName("etherId")
        public long etherid;

        @Expose
        @SerializedName("rewardPoint")
        public RewardPoint rewardPoint;

        @Expose
        @SerializedName("officialGuardians")
        public List<OfficialGuardian> officialGuardians;

        @Expose
        @SerializedName("createWalletConfig")
        public CreateWalletConfig createWalletConfig;

        @Expose
        @SerializedName("gasTokens")
        public List<GasToken> gasTokens;

        /**
         * Read from the JSON key security, not securityConfig.
         */
        @Expose
        @SerializedName("security")
        public Security securityConfig;


        /**
         * Gson stores the whole networkConfigsJsonString value as text, and nothing in this file
         * parses it.
         */
        @Expose
        @SerializedName("networkConfigsJsonString")
        public String networkConfigs;

        public Map<String, String> networkConfigsMap;

        @Expose
        @SerializedName("upgradeAddress")
        public String upgradeAddress;

        /**
         * A missing openWithdrawMining key leaves this false, the primitive default.
         */
        @Expose
        @SerializedName("openWithdrawMining")
        public boolean isOpenWithdrawMining;

        /**
         * Bound to the key ending in 2. Because it is typed Object, Gson picks the shape from the
         * JSON: a LinkedTreeMap for an object, an ArrayList for an array, and a String, Double or
         * Boolean for scalars.
         */
        @Expose
        @SerializedName("deploySameAddressWithWalletFactory2")
        public Object deploySameAddressWithWalletFactory;

        @Expose
        @SerializedName("supportContracts")
        public List<AppConfigSupportContract> supportContracts;

        @Expose
        @SerializedName("version")
        public String version;

        @Expose
        @SerializedName("pendingPeriods")
        public List<AppConfigPendingPeriod> pendingPeriods;


        @Expose
        @SerializedName("commonConfig")
        public CommonConfig commonConfig;

        @Expose
        @SerializedName("createWalletStringLimit")
        public CreateWalletStringLimit createWalletStringLimit;

        public Map<String, Map<String, String>> deploySameAddressWithWalletFactoryMap;

        /**
         * Also has no annotations, and no code in this file sets it.
         */
        public Map<String, String> extraMap;
    }


    /**
     * One entry of pendingPeriods. Because period is a boxed Long, an absent or null value stays
     * null rather than becoming 0.
     */
    public static class AppConfigPendingPeriod {
        @Expose
        @SerializedName("action")
        public String action;
        @Expose
        @SerializedName("period")
        public Long period;
    }

    public static class AppConfigSupportContract {
        @Expose
        @SerializedName("contractName")
        public String contractName;
        @Expose
        @SerializedName("contractAddress")
        public String contractAddress;
    }

    public static class AppConfigSpeedUpCost {
        public String token;
    }

    public static class AppConfigSpeedUpTransfers {
        @Expose
        @SerializedName("require")
        public String require;
        @Expose
        @SerializedName("token")
        public String token;
    }

    /**
     * Gson reads gasLimit and gasUsed as BigInteger from either a JSON number or a numeric string.
     * freeCount is a boxed Integer, so it stays null when the key is missing.
     */
    public static class AppConfigGasSettings {
        @Expose
        @SerializedName("action")
        public String action;
        @Expose
        @SerializedName("gasLimit")
        public BigInteger gasLimit;
        @Expose
        @SerializedName("gasUsed")
        public BigInteger gasUsed;
        @Expose
        @SerializedName("freeCount")
        public Integer freeCount;
    }

    public static class GasToken {

        @Expose
        @SerializedName("symbol")
        public String symbol;

        @Expose
        @SerializedName("address")
        public String address;

    }

    /**
     * The three LinkedTreeMap fields keep the JSON key order and hold every value as a String, so
     * Gson writes a JSON number there as its text.
     */
    public static class CreateWalletConfig {

        /**
         * Both second counts arrive as strings, not numbers, so callers must parse them before
         * doing arithmetic.
         */
        @Expose
        @SerializedName("enqueueTaskLimitInSeconds")
        public String enqueueTaskLimitInSeconds;

        @Expose
        @SerializedName("orderLockInSeconds")
        public String orderLockInSeconds;

        @Expose
        @SerializedName("metaTxConfigs")
        public metaTxConfigs metaTxConfigs;

        @Expose
        @SerializedName("requireDeposit")
        public LinkedTreeMap<String, String> requireDeposit;

        @Expose
        @SerializedName("buyWalletLevel")
        public LinkedTreeMap<String, String> buyWalletLevel;

        @Expose
        @SerializedName("ensLengthCost")
        public LinkedTreeMap<String, String> ensLengthCost;
    }

    /**
     * The lower-case class name matches the field in CreateWalletConfig that holds it. The three
     * discount percentages are kept as unparsed strings.
     */
    public static class metaTxConfigs {
        @Expose
        @SerializedName("baseCreateGasPriceDiscountPercentage")
        public String baseCreateGasPriceDiscountPercentage;

        @Expose
        @SerializedName("addressGasPriceDiscountPercentage")
        public String addressGasPriceDiscountPercentage;

        @Expose
        @SerializedName("ensGasPriceDiscountPercentage")
        public String ensGasPriceDiscountPercentage;
    }

    public static class RequireInviteCode {

        @Expose
        @SerializedName("free")
        public boolean free;


    }

    /**
     * Both reward amounts are kept as strings exactly as the JSON gives them.
     */
    public static class RewardPoint {
        @Expose
        @SerializedName("inviteCreateWallet")

        public String inviteCreateWallet;
        @Expose
        @SerializedName("createWallet")

        public String createWallet;
    }


    public static class Security {
        /**
         * Bound to the key walletAssetWarnAboveInUsd, and the USD threshold is kept as a string.
         */
        @Expose
        @SerializedName("walletAssetWarnAboveInUsd")
        public String walletBigMoneyNotice;

        @Expose
        @SerializedName("contractVersionLimit")
        public SecurityContractVersionLimit contractVersionLimit;


    }


    /**
     * The two eqOrLg fields and the two version fields are single strings, while the two notAllow
     * fields are lists of strings.
     */
    public static class SecurityContractVersionLimit {
        @Expose
        @SerializedName("eqOrLgSignaturePostfixOptional")
        public String eqOrLgSignaturePostfixOptional;
        @Expose
        @SerializedName("eqOrLgAllowCallContractCallErc20Methods")
        public String eqOrLgAllowCallContractCallErc20Methods;
        @Expose
        @SerializedName("userOpVersions")
        public String userOpVersions;
        @Expose
        @SerializedName("metaTxVersions")
        public String metaTxVersions;

        @Expose
        @SerializedName("notAllowCallContractCallErc20WriteMethods")
        public List<String> notAllowCallContractCallErc20WriteMethods;
        @Expose
        @SerializedName("notAllowCallContractCallErc20Methods")
        public List<String> notAllowCallContractCallErc20Methods;
    }

    /**
     * Each limit arrives as a string, so code that compares it with a length must parse it first.
     */
    public static class CreateWalletStringLimit {
        @Expose
        @SerializedName("email")
        public String email;
        @Expose
        @SerializedName("phone")
        public String phone;
        @Expose
        @SerializedName("requestId")
        public String requestId;
    }

    /**
     * Only the infura value is read from commonConfig, and Gson ignores any other keys in that
     * object.
     */
    public static class CommonConfig {
        @Expose
        @SerializedName("infura")
        public String infura;
    }


}
