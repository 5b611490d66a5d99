/*
 * Holds a user's referral summary as Gson reads it: an account id, total and claimable profit as
 * strings, trade and downside counts, a reason, and creation and update times. Every getter and
 * setter is a plain field access. toString, equals and hashCode read through the getters and cover
 * all eight fields, so a new field must be added to each of the three to keep equal objects
 * hashing alike.
 */
package quanolio.defi.walletsdk.model.response.lightcone.user.refer;

import com.google.gson.annotations.SerializedName;

public class ReferStatistics {
    /**
     * These are integer reason codes, while the reason field is a String. Matching them takes a
     * conversion, for example comparing reason with String.valueOf(REASON_INVITED), which is "9".
     */
    public static final int REASON_RECOMMENDER = 1;
    public static final int REASON_INVITED = 9;

    @SerializedName("accountId")
    public int accountId;
    /**
     * Profit values stay as JSON text, so equality is textual: "0.10" and "0.1" differ.
     */
    @SerializedName("totalProfit")
    public String totalProfit;
    @SerializedName("claimableProfit")
    public String claimableProfit;
    /**
     * Primitive longs, so an absent key leaves 0 rather than null.
     */
    @SerializedName("tradeNum")
    public long tradeNum;
    @SerializedName("downsidesNum")
    public long downsidesNum;
    @SerializedName("reason")
    public String reason;
    @SerializedName("createdAt")
    public long createdAt;
    @SerializedName("updatedAt")
    public long updatedAt;

    public int getAccountId() {
        return accountId;
    }

    public void setAccountId(int accountId) {
        this.accountId = accountId;
    }

    public String getTotalProfit() {
        return totalProfit;
    }

    public void setTotalProfit(String totalProfit) {
        this.totalProfit = totalProfit;
    }

    public String getClaimableProfit() {
        return claimableProfit;
    }

    public void setClaimableProfit(String claimableProfit) {
        this.claimableProfit = claimableProfit;
    }

    public long getTradeNum() {
        return tradeNum;
    }

    public void setTradeNum(long tradeNum) {
        this.tradeNum = tradeNum;
    }

    public long getDownsidesNum() {
        return downsidesNum;
    }

    public void setDownsidesNum(long downsidesNum) {
        this.downsidesNum = downsidesNum;
    }

    public String getReason() {
        return reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public long getCreatedAt() {
        return createdAt;
    }

    public void setCreatedAt(long createdAt) {
        this.createdAt = createdAt;
    }

    public long getUpdatedAt() {
        return updatedAt;
    }

    public void setUpdatedAt(long updatedAt) {
        this.updatedAt = updatedAt;
    }

    @Override
    public String toString() {
        return "ReferStatistics(accountId=" + this.getAccountId() + ", totalProfit=" + this.getTotalProfit()
                + ", claimableProfit=" + this.getClaimableProfit() + ", tradeNum=" + this.getTradeNum()
                + ", downsidesNum=" + this.getDownsidesNum() + ", reason=" + this.getReason()
                + ", createdAt=" + this.getCreatedAt() + ", updatedAt=" + this.getUpdatedAt() + ")";
    }

    public boolean canEqual(Object other) {
        return other instanceof ReferStatistics;
    }

    /**
     * Folds in accountId, the four longs, then the three strings. Each step multiplies the running
     * total by 59 and adds the field's hash; a null string adds 43.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + this.getAccountId();
        final long $tradeNum = this.getTradeNum();
        // Shift binds tighter than XOR, so this is (v >>> 32) ^ v cut to int, mixing the high word
        // into the low one as Long.hashCode does. For 4294967297 (2^32+1): 1 ^ 4294967297 =
        // 4294967296, whose low 32 bits are 0.
        result = result * PRIME + (int) ($tradeNum >>> 32 ^ $tradeNum);
        final long $downsidesNum = this.getDownsidesNum();
        result = result * PRIME + (int) ($downsidesNum >>> 32 ^ $downsidesNum);
        final long $createdAt = this.getCreatedAt();
        result = result * PRIME + (int) ($createdAt >>> 32 ^ $createdAt);
        final long $updatedAt = this.getUpdatedAt();
        result = result * PRIME + (int) ($updatedAt >>> 32 ^ $updatedAt);
        final Object $totalProfit = this.getTotalProfit();
        result = result * PRIME + ($totalProfit == null ? 43 : $totalProfit.hashCode());
        final Object $claimableProfit = this.getClaimableProfit();
        result = result * PRIME + ($claimableProfit == null ? 43 : $claimableProfit.hashCode());
        final Object $reason = this.getReason();
        result = result * PRIME + ($reason == null ? 43 : $reason.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ReferStatistics)) return false;
        final ReferStatistics other = (ReferStatistics) o;
        if (!other.canEqual((Object) this)) return false;
        // Primitive fields are compared first with !=, so the cheaper mismatches return before any
        // string equals runs. The order changes the speed, not the result.
        if (this.getAccountId() != other.getAccountId()) return false;
        if (this.getTradeNum() != other.getTradeNum()) return false;
        if (this.getDownsidesNum() != other.getDownsidesNum()) return false;
        if (this.getCreatedAt() != other.getCreatedAt()) return false;
        if (this.getUpdatedAt() != other.getUpdatedAt()) return false;
        // Each string check treats two nulls as equal and a single null as unequal, without
        // calling equals on null.
        final Object this$totalProfit = this.getTotalProfit();
        final Object other$totalProfit = other.getTotalProfit();
        if (this$totalProfit == null ? other$totalProfit != null : !this$totalProfit.equals(other$totalProfit))
            return false;
        final Object this$claimableProfit = this.getClaimableProfit();
        final Object other$claimableProfit = other.getClaimableProfit();
        if (this$claimableProfit == null ? other$claimableProfit != null : !this$claimableProfit.equals(other$claimableProfit))
            return false;
        final Object this$reason = this.getReason();
        final Object other$reason = other.getReason();
        if (this$reason == null ? other$reason != null : !this$reason.equals(other$reason)) return false;
        return true;
    }
}
