/*
 * Describes the Gson shape of a common-config response and of the structures its config payload
 * can be bound to. The outer class maps only resultInfo and the raw data string. None of the
 * nested classes is referenced by an outer field. Reading them therefore needs a separate Gson
 * pass with CommonConfigData as the root type, which reaches DappNoSupportContractVersionData,
 * CommonConfigDataChild2 and LuckyTokenConfig through its fields.
 */
package quanolio.defi.walletsdk.model.response.lightcone;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;
import java.util.Map;

public class GetCommonConfigResponse {
    @Expose
    @SerializedName("resultInfo")
    public ResultInfo resultInfo;

    /**
     * Typed as String, so Gson expects a JSON string here and stores it unparsed rather than
     * mapping it onto CommonConfigData.
     */
    @Expose
    @SerializedName("data")
    public String data;

    /**
     * Static nested, so Gson can build it without an outer instance; common is one flat list,
     * while dappOther pairs each dapp URL with its own nosupport list.
     */
    public static class DappNoSupportContractVersionData {
        @Expose
        @SerializedName(value = "common")
        public List<String> common;

        @Expose
        @SerializedName(value = "other_dapp")
        public List<DappNoSupportContractVersionOtherData> dappOther;
    }

    public static class DappNoSupportContractVersionOtherData {
        @Expose
        @SerializedName(value = "dapp_url")
        public String dappUrl;
        @Expose
        @SerializedName(value = "nosupport")
        public List<String> noSupport;
    }

    public class CommonConfigData {
        @Expose
        @SerializedName(value = "rampUrl")
        public String rampUrl;

        @Expose
        @SerializedName(value = "bridgeUrlA6")
        public String bridgeUrl;

        @Expose
        @SerializedName(value = "dapp_provider_not_browser")
        public String dappProviderNotBrowser;

        @Expose
        @SerializedName(value = "walletconnect_sign_with_suffix")
        public String walletconnectSignWithSuffix;

        @Expose
        @SerializedName(value = "walletconnect_not_support_web")
        public String walletConnectNotSupportWeb;

        @Expose
        @SerializedName(value = "counter_factual_connect_web_urls")
        public String counterFactualConnectWebUrls;

        @Expose
        @SerializedName(value = "counter_factual_connect_web")
        public String counterFactualConnectWeb;

        @Expose
        @SerializedName(value = "dapp_nosupport_contract_version")
        public DappNoSupportContractVersionData dappNoSupportContractVersionData;

        @Expose
        @SerializedName(value = "tokenUrl")
        public String tokenUrl;

        @Expose
        @SerializedName(value = "faqUrl")
        public String faqUrl;

        @Expose
        @SerializedName(value = "officialLink")
        public String officialLink;

        @Expose
        @SerializedName(value = "feedbackUrl")
        public String feedbackUrl;
        @Expose
        @SerializedName(value = "hardwareUrl")
        public String hardwareUrl;
        @Expose
        @SerializedName("wc_id_android")
        public String walletConnectProjectId;

        @Expose
        @SerializedName("hebao_transaction_fee_address")
        public String transactionFeeAddress;


        @Expose
        @SerializedName("fee_address")
        public String feeAddress;

        /**
         * Bound from a JSON object whose values must all be strings; an absent key leaves the
         * field null.
         */
        @Expose
        @SerializedName("networkAndChainName")
        public Map<String, String> networkAndChainName;

        /**
         * Held as a string despite naming a limit, so callers must parse it before numeric use.
         */
        @Expose
        @SerializedName("eth_gas_limit")
        public String ethGasLimit;

        /**
         * A nested object rather than a flat value; only its android member is mapped.
         */
        @Expose
        @SerializedName("new_gas_estimate_mode")
        public CommonConfigDataChild2 gasEstimateMode;

        @Expose
        @SerializedName("moonpay_key_android")
        public String moonPayKey;

        @Expose
        @SerializedName("broker_lucky_token_withdraw")
        public String claimLuckyTokenFeeAddress;

        @Expose
        @SerializedName("broker_staking")
        public String claimLrcStakingAddress;

        @Expose
        @SerializedName("broker_force_withdraw")
        public String forceWithdrawFeeAddress;

        @Expose
        @SerializedName("switch_config")
        public String switchConfig;

        @Expose
        @SerializedName("download_app_link")
        public String download_app_link;

        @Expose
        @SerializedName("moonpay_buy_currencies")
        public String moonpay_buy_currencies;

        @Expose
        @SerializedName("lucky_token_config")
        public LuckyTokenConfig luckyTokenConfig;

        @Expose
        @SerializedName("nft_refresh_address")
        public String nftRefreshAddress;

        @Expose
        @SerializedName("ipfs_quanolio")
        public String ipfsQuanolio;
    }

    /**
     * Both members are strings, so enable must be compared as text rather than tested as a
     * boolean.
     */
    public class CommonConfigDataChildData {
        @Expose
        @SerializedName("version")
        public String version;

        @Expose
        @SerializedName("enable")
        public String enable;

    }

    /**
     * Wraps one CommonConfigDataChildData under the android key.
     */
    public class CommonConfigDataChild {
        @Expose
        @SerializedName("android")
        public CommonConfigDataChildData android;

    }

    /**
     * android is a primitive int, so a missing key leaves 0 rather than null, and a non-numeric
     * value makes Gson fail.
     */
    public class CommonConfigDataChild2 {
        @Expose
        @SerializedName("android")
        public int android;

    }

    /**
     * All four limits are strings, so any range check or comparison needs parsing first.
     */
    public class LuckyTokenConfig {
        @Expose
        @SerializedName("valid_day_max")
        public String validDayMax;
        @Expose
        @SerializedName("nft_valid_day_max")
        public String nftValidDayMax;
        @Expose
        @SerializedName("nft_single_min")
        public String nftSingleMin;
        @Expose
        @SerializedName("nft_single_max")
        public String nftSingleMax;
    }
}
