/*
 * Wraps a list of lock entries from a Gson reply, each entry giving a token id, an amount and a
 * tag. Equality and hashing work by value: the outer object delegates to List.equals and
 * List.hashCode, which call the entry's own equals and hashCode element by element, in order. Both
 * levels use the same 59-multiplier scheme. Any field added to the entry must go into both its
 * equals and its hashCode, or equal entries may hash differently.
 */
package quanolio.defi.walletsdk.model.response.lightcone.user;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class UserLockSummaryResponse {
    @SerializedName("lockRecord")
    public List<LockRecordData> lockRecord;

    public List<LockRecordData> getLockRecord() {
        return lockRecord;
    }

    public void setLockRecord(List<LockRecordData> lockRecord) {
        this.lockRecord = lockRecord;
    }

    /**
     * One lock entry. The amount stays as the JSON text, so "1.0" and "1" are not equal here.
     */
    public static class LockRecordData {
        @SerializedName("amount")
        public String amount;
        @SerializedName("lockTag")
        public String lockTag;
        /**
         * A primitive, so a missing tokenId key leaves it at 0 rather than null.
         */
        @SerializedName("tokenId")
        public int tokenId;

        public String getAmount() {
            return amount;
        }

        public int getTokenId() {
            return tokenId;
        }

        public void setAmount(String amount) {
            this.amount = amount;
        }

        public void setTokenId(int tokenId) {
            this.tokenId = tokenId;
        }

        public String getLockTag() {
            return lockTag;
        }

        public void setLockTag(String lockTag) {
            this.lockTag = lockTag;
        }

        public String toString() {
            return "UserLockSummaryResponse.LockRecordData(amount=" + this.getAmount() + ", lockTag=" + this.getLockTag() + ", tokenId=" + this.getTokenId() + ")";
        }

        public boolean canEqual(Object other) {
            return other instanceof UserLockSummaryResponse.LockRecordData;
        }

        /**
         * Folds in tokenId, then amount, then lockTag; each null string adds 43. With all defaults
         * (0, null, null) the running value goes 59, then 3524, then 207959.
         */
        @Override
        public int hashCode() {
            final int PRIME = 59;
            int result = 1;
            result = result * PRIME + this.getTokenId();
            final Object $amount = this.getAmount();
            result = result * PRIME + ($amount == null ? 43 : $amount.hashCode());
            final Object $lockTag = this.getLockTag();
            result = result * PRIME + ($lockTag == null ? 43 : $lockTag.hashCode());
            return result;
        }

        @Override
        public boolean equals(Object o) {
            if (o == this) return true;
            if (!(o instanceof UserLockSummaryResponse.LockRecordData)) return false;
            final UserLockSummaryResponse.LockRecordData other = (UserLockSummaryResponse.LockRecordData) o;
            // Checked from the other object's side, so a subclass that narrows canEqual is refused
            // in both directions.
            if (!other.canEqual((Object) this)) return false;
            if (this.getTokenId() != other.getTokenId()) return false;
            final Object this$amount = this.getAmount();
            final Object other$amount = other.getAmount();
            if (this$amount == null ? other$amount != null : !this$amount.equals(other$amount)) return false;
            final Object this$lockTag = this.getLockTag();
            final Object other$lockTag = other.getLockTag();
            if (this$lockTag == null ? other$lockTag != null : !this$lockTag.equals(other$lockTag)) return false;
            return true;
        }
    }

    public String toString() {
        return "UserLockSummaryResponse(lockRecord=" + this.getLockRecord() + ")";
    }

    public boolean canEqual(Object other) {
        return other instanceof UserLockSummaryResponse;
    }

    /**
     * A null list adds 43, giving 102. An empty list adds List.hashCode of 1, giving 60. Equals
     * likewise keeps null and empty apart.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $lockRecord = this.getLockRecord();
        result = result * PRIME + ($lockRecord == null ? 43 : $lockRecord.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof UserLockSummaryResponse)) return false;
        final UserLockSummaryResponse other = (UserLockSummaryResponse) o;
        if (!other.canEqual((Object) this)) return false;
        final Object this$lockRecord = this.getLockRecord();
        final Object other$lockRecord = other.getLockRecord();
        // List.equals compares the sizes and then each pair of entries in order, so the same
        // entries in another order are not equal.
        if (this$lockRecord == null ? other$lockRecord != null : !this$lockRecord.equals(other$lockRecord))
            return false;
        return true;
    }
}
