/*
 * Gson model of fee rewards for one account. Each item describes one token, with its summed amount
 * and its display values. Each item's claimable list breaks that sum down into one entry per
 * reward type, with a name, amount and value.
 */
package quanolio.defi.walletsdk.model.response.lightcone.redpacket;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class GetDexFeeRewardsResponse {

    /**
     * Five reward-type names held as Strings; compare them with equals against a String field such
     * as claimType.
     */
    public static final String TYPE_RECOMMENDER_FEE = "RECOMMENDER_FEE";
    public static final String TYPE_REFERER_FEE = "REFERER_FEE";
    public static final String TYPE_REBATE_FEE = "REBATE_FEE";
    public static final String TYPE_LRC_STAKING = "LRC_STAKING";
    public static final String TYPE_PROTOCOL_FEE = "PROTOCOL_FEE";
    public long accountId;
    @Expose
    @SerializedName("items")
    public List<GetDexFeeRewardsResponseItem> items;
    public static class GetDexFeeRewardsResponseItem {
        public long tokenId;
        public String symbol;
        public String address;
        public int precision;
        /**
         * Amounts are kept as Strings, so their full decimal text survives parsing without being
         * rounded.
         */
        public String sum;
        public String legalAllShown;
        public String valueAllShown;
        /**
         * The JSON key is "claimable" while the Java field is claimableInfo, so changing this
         * annotation stops the per-type breakdown from being parsed.
         */
        @Expose
        @SerializedName("claimable")
        public List<GetDexFeeRewardsResponseClaimInfo> claimableInfo;
    }

    public static class GetDexFeeRewardsResponseClaimInfo {
        public String claimType;
        public String name;
        public String value;
        public String amount;
        /**
         * legal is a double, unlike the String amounts around it, so it is subject to binary
         * floating-point rounding.
         */
        public double legal;
        public String legalShown;
        public String valueShown;
    }
}
