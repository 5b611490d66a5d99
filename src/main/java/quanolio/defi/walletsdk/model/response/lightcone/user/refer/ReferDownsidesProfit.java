/*
 * Models a paged list of referral reward records as Gson reads it, each record with an address, an
 * amount string and start and end times. The outer class has value equality over totalNum and the
 * records list. ReferRecord does not override equals or hashCode, so List.equals compares records
 * by identity. Two separately parsed replies with non-empty records are therefore not equal.
 */
package quanolio.defi.walletsdk.model.response.lightcone.user.refer;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class ReferDownsidesProfit {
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
     * Serializable with only String and long fields, so Java serialization can write it as is.
     */
    public static class ReferRecord implements Serializable {
        @Expose
        @SerializedName("address")
        public String address;
        @Expose
        @SerializedName("lrcAmount")
        public String lrcAmount;
        /**
         * Primitive longs: absent keys leave 0.
         */
        @Expose
        @SerializedName("endAt")
        public long endAt;
        @Expose
        @SerializedName("startAt")
        public long startAt;

    }

    public String toString() {
        return "ReferDownsidesProfit(totalNum=" + this.getTotalNum() + ", records=" + this.getRecords() + ")";
    }

    public boolean canEqual(Object other) {
        return other instanceof ReferDownsidesProfit;
    }

    /**
     * Uses the same 59-multiplier fold as the sibling responses: totalNum 0 and null records give
     * 1*59+0=59, then 59*59+43=3524.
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
        if (!(o instanceof ReferDownsidesProfit)) return false;
        final ReferDownsidesProfit other = (ReferDownsidesProfit) o;
        if (!other.canEqual((Object) this)) return false;
        if (this.getTotalNum() != other.getTotalNum()) return false;
        final Object this$records = this.getRecords();
        final Object other$records = other.getRecords();
        if (this$records == null ? other$records != null : !this$records.equals(other$records)) return false;
        return true;
    }
}
