/*
 * Models a JSON response that pairs a resultInfo with a "data" list of WithdrawalAgents entries,
 * with Gson reading both into public fields. The outer equals and hashCode rest on these two
 * fields. The list is compared with List.equals, so element order matters and each pair of
 * elements is compared through WithdrawalAgents.equals. The nested class gives each entry its own
 * field-by-field equality and hash, mixing two long fields with four string fields.
 */
package quanolio.defi.walletsdk.model.response.lightcone;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetWithdrawalAgentsResponse {
    @Expose
    @SerializedName("resultInfo")
    public ResultInfo resultInfo;

    /**
     * Null when the JSON has no "data" key, which is not the same as an empty list: equals treats
     * a null list and an empty list as different.
     */
    @Expose
    @SerializedName("data")
    public java.util.List<WithdrawalAgents> data;

    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof GetWithdrawalAgentsResponse)) return false;
        final GetWithdrawalAgentsResponse other = (GetWithdrawalAgentsResponse) o;
        if (!other.canEqual((Object) this)) return false;
        final Object this$resultInfo = this.getResultInfo();
        final Object other$resultInfo = other.getResultInfo();
        if (this$resultInfo == null ? other$resultInfo != null : !this$resultInfo.equals(other$resultInfo))
            return false;
        final Object this$data = this.getData();
        final Object other$data = other.getData();
        // List.equals requires the same size and pairwise equal elements in the same order, so the
        // same agents in another order make the responses unequal.
        if (this$data == null ? other$data != null : !this$data.equals(other$data)) return false;
        return true;
    }

    public boolean canEqual(final Object other) {
        return other instanceof GetWithdrawalAgentsResponse;
    }

    @Override
    public int hashCode() {
        final int PRIME = 59;
        int result = 1;
        final Object $resultInfo = this.getResultInfo();
        result = result * PRIME + ($resultInfo == null ? 43 : $resultInfo.hashCode());
        final Object $data = this.getData();
        result = result * PRIME + ($data == null ? 43 : $data.hashCode());
        return result;
    }

    @Override
    public String toString() {
        return "GetWithdrawalAgentsResponse(resultInfo=" + this.getResultInfo() + ", data=" + this.getData() + ")";
    }

    public GetWithdrawalAgentsResponse() {
    }

    public ResultInfo getResultInfo() {
        return this.resultInfo;
    }

    public java.util.List<WithdrawalAgents> getData() {
        return this.data;
    }

    public void setResultInfo(final ResultInfo resultInfo) {
        this.resultInfo = resultInfo;
    }

    public void setData(final java.util.List<WithdrawalAgents> data) {
        this.data = data;
    }

    public static class WithdrawalAgents {
        public String address;
        /**
         * Being a primitive long, an absent value reads as 0 and cannot be told apart from a real
         * 0.
         */
        public long tokenId;
        public String symbol;
        /**
         * This and freezeAmount are text, so equality compares their exact spelling rather than
         * their numeric value.
         */
        public String totalAmount;
        public String freezeAmount;
        public long timestamp;

        @Override
        public boolean equals(final Object o) {
            if (o == this) return true;
            if (!(o instanceof WithdrawalAgents)) return false;
            final WithdrawalAgents other = (WithdrawalAgents) o;
            if (!other.canEqual((Object) this)) return false;
            // The primitive fields are compared with != before the object fields, and neither of
            // them can be null.
            if (this.getTokenId() != other.getTokenId()) return false;
            if (this.getTimestamp() != other.getTimestamp()) return false;
            final Object this$address = this.getAddress();
            final Object other$address = other.getAddress();
            if (this$address == null ? other$address != null : !this$address.equals(other$address)) return false;
            final Object this$symbol = this.getSymbol();
            final Object other$symbol = other.getSymbol();
            if (this$symbol == null ? other$symbol != null : !this$symbol.equals(other$symbol)) return false;
            final Object this$totalAmount = this.getTotalAmount();
            final Object other$totalAmount = other.getTotalAmount();
            if (this$totalAmount == null ? other$totalAmount != null : !this$totalAmount.equals(other$totalAmount))
                return false;
            final Object this$freezeAmount = this.getFreezeAmount();
            final Object other$freezeAmount = other.getFreezeAmount();
            if (this$freezeAmount == null ? other$freezeAmount != null : !this$freezeAmount.equals(other$freezeAmount))
                return false;
            return true;
        }

        public boolean canEqual(final Object other) {
            return other instanceof WithdrawalAgents;
        }

        @Override
        public int hashCode() {
            final int PRIME = 59;
            int result = 1;
            final long $tokenId = this.getTokenId();
            // Folds the long into an int by XOR-ing its high 32 bits into its low ones: tokenId 5
            // gives 5, and tokenId 1L<<32 gives 1, because the high word 1 is XOR-ed with the low
            // word 0. The same is done for timestamp.
            result = result * PRIME + (int) ($tokenId >>> 32 ^ $tokenId);
            final long $timestamp = this.getTimestamp();
            result = result * PRIME + (int) ($timestamp >>> 32 ^ $timestamp);
            final Object $address = this.getAddress();
            // Each string field adds its own hash, or 43 when null, after multiplying by 59,
            // following the order used in equals.
            result = result * PRIME + ($address == null ? 43 : $address.hashCode());
            final Object $symbol = this.getSymbol();
            result = result * PRIME + ($symbol == null ? 43 : $symbol.hashCode());
            final Object $totalAmount = this.getTotalAmount();
            result = result * PRIME + ($totalAmount == null ? 43 : $totalAmount.hashCode());
            final Object $freezeAmount = this.getFreezeAmount();
            result = result * PRIME + ($freezeAmount == null ? 43 : $freezeAmount.hashCode());
            return result;
        }

        @Override
        public String toString() {
            // The text names the outer class as well, so log lines show which response an entry
            // came from.
            return "GetWithdrawalAgentsResponse.WithdrawalAgents(address=" + this.getAddress() + ", tokenId=" + this.getTokenId() + ", symbol=" + this.getSymbol() + ", totalAmount=" + this.getTotalAmount() + ", freezeAmount=" + this.getFreezeAmount() + ", timestamp=" + this.getTimestamp() + ")";
        }

        public String getAddress() {
            return this.address;
        }

        public long getTokenId() {
            return this.tokenId;
        }

        public String getSymbol() {
            return this.symbol;
        }

        public String getTotalAmount() {
            return this.totalAmount;
        }

        public String getFreezeAmount() {
            return this.freezeAmount;
        }

        public long getTimestamp() {
            return this.timestamp;
        }

        public void setAddress(final String address) {
            this.address = address;
        }

        public void setTokenId(final long tokenId) {
            this.tokenId = tokenId;
        }

        public void setSymbol(final String symbol) {
            this.symbol = symbol;
        }

        public void setTotalAmount(final String totalAmount) {
            this.totalAmount = totalAmount;
        }

        public void setFreezeAmount(final String freezeAmount) {
            this.freezeAmount = freezeAmount;
        }

        public void setTimestamp(final long timestamp) {
            this.timestamp = timestamp;
        }
    }
}
