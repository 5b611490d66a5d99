/*
 * Gson shape of one staking product: token id, symbol, address and scale, plus the rate, totals
 * and limits as text.
 */
package quanolio.defi.walletsdk.model.response.defi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class StakeProduct {
    @SerializedName("tokenId")
    @Expose public int tokenId;
    @SerializedName("symbol")
    @Expose public String symbol;
    @SerializedName("address")
    @Expose public String address;
    /**
     * decimals is a primitive int, so a missing key gives 0, with no fallback like TokenWallet's.
     */
    @SerializedName("decimals")
    @Expose public int decimals;
    @SerializedName("status")
    @Expose public int status;
    /**
     * apr, staked and the min and max amounts stay strings, so the server's decimal text is kept
     * as sent.
     */
    @SerializedName("apr")
    @Expose public String apr;
    @SerializedName("precision")
    @Expose public int precision;
    @SerializedName("staked")
    @Expose public String staked;
    @SerializedName("rewardPeriod")
    @Expose public String rewardPeriod;
    @SerializedName("minAmount")
    @Expose public String  minAmount;
    @SerializedName("maxAmount")
    @Expose public String  maxAmount;

}
