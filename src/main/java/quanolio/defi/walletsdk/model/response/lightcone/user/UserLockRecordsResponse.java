/*
 * Holds a Gson-parsed reply carrying a record count and an amount, with value equality over both
 * fields. Gson fills the public fields by their SerializedName keys. The accessors, toString,
 * equals and hashCode all read through the getters, so the three stay consistent with each other.
 */
package quanolio.defi.walletsdk.model.response.lightcone.user;

import com.google.gson.annotations.SerializedName;

public class UserLockRecordsResponse {
    @SerializedName("totalNum")
    public int totalNum;
    @SerializedName("amount")
    public String amount;

    public String getAmount() {
        return amount;
    }

    public int getTotalNum() {
        return totalNum;
    }

    public void setAmount(String amount) {
        this.amount = amount;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public String toString() {
        return "UserLockRecordsResponse(totalNum=" + this.getTotalNum() + ", amount=" + this.getAmount() + ")";
    }

    public boolean canEqual(Object other) {
        return other instanceof UserLockRecordsResponse;
    }

    /**
     * Starts at 1 and folds in each field by multiplying the running total by 59; a null amount
     * adds 43. For totalNum 2 and a null amount: 1*59+2=61, then 61*59+43=3642.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + this.getTotalNum();
        final Object $amount = this.getAmount();
        result = result * PRIME + ($amount == null ? 43 : $amount.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof UserLockRecordsResponse)) return false;
        final UserLockRecordsResponse other = (UserLockRecordsResponse) o;
        // Asking the other object's canEqual keeps equality symmetric if a subclass narrows
        // canEqual.
        if (!other.canEqual((Object) this)) return false;
        if (this.getTotalNum() != other.getTotalNum()) return false;
        final Object this$amount = this.getAmount();
        final Object other$amount = other.getAmount();
        if (this$amount == null ? other$amount != null : !this$amount.equals(other$amount)) return false;
        return true;
    }
}
