/*
 * Models a paged list of the user's own referral reward records, read by Gson, with value equality
 * over totalNum and the records list. Its ReferRecord is a separate nested class from the one in
 * ReferDownsidesProfit and lacks the address field, so a list of one cannot be assigned to the
 * other.
 */
package quanolio.defi.walletsdk.model.response.lightcone.user.refer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ReferSelfProfit {

    @Expose
    @SerializedName("totalNum")
    public int totalNum;
    @Expose
    @SerializedName("records")
    public List<ReferRecord> records;

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public List<ReferRecord> getRecords() {
        return records;
    }

    public void setRecords(List<ReferRecord> records) {
        this.records = records;
    }

    /**
     * Keeps Object equality, so records compare by identity inside the outer equals and hashCode.
     */
    public static class ReferRecord implements Serializable {
        @Expose
        @SerializedName("lrcAmount")
        public String lrcAmount;
        @Expose
        @SerializedName("endAt")
        public long endAt;
        @Expose
        @SerializedName("startAt")
        public long startAt;

    }

    public String toString() {
        return "ReferSelfProfit(totalNum=" + this.getTotalNum() + ", records=" + this.getRecords() + ")";
    }

    public boolean canEqual(Object other) {
        return other instanceof ReferSelfProfit;
    }

    /**
     * For totalNum 3 with an empty list: 1*59+3=62, then 62*59 plus the empty list's hash of 1
     * gives 3659.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + this.getTotalNum();
        final Object $records = this.getRecords();
        result = result * PRIME + ($records == null ? 43 : $records.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof ReferSelfProfit)) return false;
        final ReferSelfProfit other = (ReferSelfProfit) o;
        // The other object's canEqual is consulted, so a subclass that narrows it cannot compare
        // equal in one direction only.
        if (!other.canEqual((Object) this)) return false;
        if (this.getTotalNum() != other.getTotalNum()) return false;
        final Object this$records = this.getRecords();
        final Object other$records = other.getRecords();
        if (this$records == null ? other$records != null : !this$records.equals(other$records)) return false;
        return true;
    }
}
