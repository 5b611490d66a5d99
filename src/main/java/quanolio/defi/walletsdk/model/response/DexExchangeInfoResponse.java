/*
 * Maps an exchange-information reply into an exchange id, the exchange and deposit addresses, a
 * chain id and six fee tables. Five tables list fees per token through DexExchangeTokenFee, while
 * onchainFees lists fees per type through DexExchangeTypeFee. Fees stay strings as received, so
 * callers choose how to parse them.
 */
package quanolio.defi.walletsdk.model.response;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class DexExchangeInfoResponse {


    /**
     * Boxed Integer, so it stays null rather than 0 when the key is missing.
     */
    @Expose
    @SerializedName("exchangeId")
    public Integer exchangeId;
    @Expose
    @SerializedName("exchangeAddress")
    public String exchangeAddress;
    @Expose
    @SerializedName("depositAddress")
    public String depositAddress;
    /**
     * The JSON key is "chainId", but Java code must use the lowercase field name chainid.
     */
    @Expose
    @SerializedName("chainId")
    public Integer chainid;
    @Expose
    @SerializedName("ammExitFees")
    public List<DexExchangeTokenFee> ammExitFees;
    @Expose
    @SerializedName("onchainFees")
    public List<DexExchangeTypeFee> onchainFees;
    @Expose
    @SerializedName("openAccountFees")
    public List<DexExchangeTokenFee> openAccountFees;
    @Expose
    @SerializedName("fastWithdrawalFees")
    public List<DexExchangeTokenFee> fastWithdrawalFees;
    @Expose
    @SerializedName("withdrawalFees")
    public List<DexExchangeTokenFee> withdrawalFees;
    @Expose
    @SerializedName("transferFees")
    public List<DexExchangeTokenFee> transferFees;

    public static class DexExchangeTokenFee {
        @Expose
        @SerializedName("token")
        public String token;
        @Expose
        @SerializedName("fee")
        public String fee;
    }

    public static class DexExchangeTypeFee {
        @Expose
        @SerializedName("type")
        public String type;
        @Expose
        @SerializedName("fee")
        public String fee;
    }
}
