/*
 * Models a page of a user's transaction history as Gson reads it: a total count plus a list of
 * transaction beans, each with nested block, storage and withdrawal details. Every field carries
 * Expose, so the mapping still works when Gson is set to skip fields without that annotation. Only
 * the outer class defines value equality. The beans keep Object identity, so the outer equals
 * matches two lists only when they hold the same bean instances, or are both null or both empty.
 */
package quanolio.defi.walletsdk.model.response.lightcone.user;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class UserTransactionsResponse {
    @Expose
    @SerializedName("totalNum")
    public int totalNum;
    @Expose
    @SerializedName("transactions")
    public List<TransactionsBean> transactions;

    public int getTotalNum() {
        return totalNum;
    }

    public void setTotalNum(int totalNum) {
        this.totalNum = totalNum;
    }

    public List<TransactionsBean> getTransactions() {
        return transactions;
    }

    public void setTransactions(List<TransactionsBean> transactions) {
        this.transactions = transactions;
    }

    public String toString() {
        return "UserTransactionsResponse(totalNum=" + this.getTotalNum() + ", transactions=" + this.getTransactions() + ")";
    }

    public boolean canEqual(Object other) {
        return other instanceof UserTransactionsResponse;
    }

    /**
     * Folds in totalNum, then the list's own hash (43 if null), using the multiplier 59. Since the
     * beans don't override hashCode, the list hash depends on bean identity.
     */
    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        result = result * PRIME + this.getTotalNum();
        final Object $transactions = this.getTransactions();
        result = result * PRIME + ($transactions == null ? 43 : $transactions.hashCode());
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) return true;
        if (!(o instanceof UserTransactionsResponse)) return false;
        final UserTransactionsResponse other = (UserTransactionsResponse) o;
        if (!other.canEqual((Object) this)) return false;
        if (this.getTotalNum() != other.getTotalNum()) return false;
        final Object this$transactions = this.getTransactions();
        final Object other$transactions = other.getTransactions();
        if (this$transactions == null ? other$transactions != null : !this$transactions.equals(other$transactions))
            return false;
        return true;
    }

    /**
     * Implements Serializable, as do all three nested beans. Java serialization needs the type of
     * every non-transient field to be serializable, so a new nested type added here must implement
     * it too, or writing the bean fails with NotSerializableException.
     */
    public static class TransactionsBean implements Serializable {
        @Expose
        @SerializedName("hash")
        public String hash;
        @Expose
        @SerializedName("txHash")
        public String txHash;
        @Expose
        @SerializedName("symbol")
        public String symbol;
        /**
         * amount and feeAmount are strings, so no numeric rounding happens on parse; arithmetic
         * needs an explicit conversion.
         */
        @Expose
        @SerializedName("amount")
        public String amount;
        /**
         * The nested objects are null when the reply omits them or sends null, so callers must
         * null-check them before reaching their fields.
         */
        @Expose
        @SerializedName("blockIdInfo")
        public BlockIdInfoBean blockIdInfo;
        @Expose
        @SerializedName("receiverAddress")
        public String receiverAddress;
        @Expose
        @SerializedName("senderAddress")
        public String senderAddress;
        @Expose
        @SerializedName("feeTokenSymbol")
        public String feeTokenSymbol;
        @Expose
        @SerializedName("txType")
        public String txType;
        @Expose
        @SerializedName("progress")
        public String progress;
        /**
         * updatedAt, timestamp, id, receiver and requestId are primitive longs, so a key absent
         * from the JSON leaves 0, not null; a check for a missing value must test for 0.
         */
        @Expose
        @SerializedName("updatedAt")
        public long updatedAt;
        @Expose
        @SerializedName("status")
        public String status;
        @Expose
        @SerializedName("feeAmount")
        public String feeAmount;
        @Expose
        @SerializedName("timestamp")
        public long timestamp;
        @Expose
        @SerializedName("id")
        public long id;
        @Expose
        @SerializedName("receiver")
        public long receiver;
        @Expose
        @SerializedName("memo")
        public String memo;
        @Expose
        @SerializedName("requestId")
        public long requestId;
        @Expose
        @SerializedName("storageInfo")
        public StorageInfoBean storageInfo;
        @Expose
        @SerializedName("withdrawalInfo")
        public WithdrawalInfoBean withdrawalInfo;

        public static class BlockIdInfoBean implements Serializable {
            @Expose
            @SerializedName("blockId")
            public long blockId;
            @Expose
            @SerializedName("indexInBlock")
            public long indexInBlock;
        }

        public static class StorageInfoBean implements Serializable {
            @Expose
            @SerializedName("storageId")
            public long storageId;
            @Expose
            @SerializedName("accountId")
            public long accountId;
            @Expose
            @SerializedName("tokenId")
            public long tokenId;
        }

        public static class WithdrawalInfoBean implements Serializable {
            @Expose
            @SerializedName("distributeHash")
            public String distributeHash;
            @Expose
            @SerializedName("recipient")
            public String recipient;
            @Expose
            @SerializedName("fastStatus")
            public String fastStatus;
        }
    }
}
