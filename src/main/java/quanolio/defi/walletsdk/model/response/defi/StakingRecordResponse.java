/*
 * Gson shape of a staking summary: a record count, text totals for staked amount and rewards, and
 * a list of records. Each record carries its hash, ids, amounts as strings, timestamps as longs
 * and a status string.
 */
package quanolio.defi.walletsdk.model.response.defi;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;
import lombok.ToString;

@Data
@ToString
public class StakingRecordResponse {

    @SerializedName("totalNum")
    @Expose public int totalNum;
    /**
     * Totals are strings, like the amounts in StakeProduct, so their decimal text is kept as sent.
     */
    @SerializedName("totalStaked")
    @Expose public String totalStaked;
    @SerializedName("totalLastDayPendingRewards")
    @Expose public String totalLastDayPendingRewards;
    @SerializedName("totalStakedRewards")
    @Expose public String totalStakedRewards;
    @SerializedName("totalClaimableRewards")
    @Expose public String totalClaimableRewards;
    /**
     * The JSON key staking fills the field named transactions, so code and JSON names differ here.
     */
    @SerializedName("staking")
    @Expose public List<StakingRecordData> transactions;

    /**
     * Only lastDayPendingRewards has Expose; if Gson is set to skip fields without it, every other
     * field in a record keeps its default.
     */
    public static class StakingRecordData {
        @SerializedName("createdAt")
        public long createdAt;
        @SerializedName("hash")
        public String hash;
        @SerializedName("accountId")
        public long accountId;
        @SerializedName("tokenId")
        public int tokenId;
        @SerializedName("productId")
        public String productId;
        @SerializedName("apr")
        public String apr;
        @SerializedName("initialAmount")
        public String initialAmount;
        @SerializedName("remainAmount")
        public String remainAmount;
        @SerializedName("totalRewards")
        public String totalRewards;
        @Expose
        @SerializedName("lastDayPendingRewards")
        public String lastDayPendingRewards;
        @SerializedName("stakeAt")
        public long stakeAt;
        @SerializedName("updatedAt")
        public long updatedAt;
        @SerializedName("claimableTime")
        public long claimableTime;
        @SerializedName("status")
        public String status;


    }


}
