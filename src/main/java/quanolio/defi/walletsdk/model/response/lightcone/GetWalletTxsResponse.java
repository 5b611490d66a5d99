/*
 * Holds one wallet transaction record read from JSON by Gson, with each field bound to the key
 * named in its @SerializedName. Gson fills the public fields directly, and the getters and setters
 * serve other callers. Equality, hashing and toString all read state through the getters, and all
 * fourteen fields take part in each of them. Amounts such as value and the gas figures are kept as
 * strings, so they are compared and hashed as text rather than as numbers.
 */
package quanolio.defi.walletsdk.model.response.lightcone;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class GetWalletTxsResponse {
    /**
     * Declared first but compared, hashed and printed last; the order of declarations has no
     * effect on equals, hashCode or toString, which list the fields in their own order.
     */
    @Expose
    @SerializedName("gasUsed")
    public String gasUsed;
    /**
     * Compared and hashed through ResultInfo's own equals and hashCode, so two responses match on
     * this field only as far as that class decides.
     */
    @Expose
    @SerializedName("resultInfo")
    public ResultInfo resultInfo;

    @Expose
    @SerializedName("from")
    public String from;

    @Expose
    @SerializedName("to")
    public String to;

    @Expose
    @SerializedName("owner")
    public String owner;

    /**
     * A boxed Long stays null when the key is absent from the JSON; unboxing it into a long at
     * that point would throw NullPointerException, so callers must check for null first.
     */
    @Expose
    @SerializedName("createAt")
    public Long createAt;

    @Expose
    @SerializedName("updateAt")
    public Long updateAt;

    @Expose
    @SerializedName("txHash")
    public String txHash;


    /**
     * Boxed like the timestamps, so a missing block number reads as null rather than 0.
     */
    @Expose
    @SerializedName("blockNumber")
    public Long blockNumber;

    @Expose
    @SerializedName("token")
    public String token;

    /**
     * Kept as text, so "1" and "1.0" are different values to equals and hashCode even if they mean
     * the same amount.
     */
    @Expose
    @SerializedName("value")
    public String value;

    @Expose
    @SerializedName("status")
    public String status;

    @Expose
    @SerializedName("gasPrice")
    public String gasPrice;

    @Expose
    @SerializedName("gasLimit")
    public String gasLimit;

    /**
     * Checks identity, then type, then whether the other object accepts this one, then compares
     * fields one by one and returns false at the first mismatch; a null field equals only another
     * null.
     */
    @Override
    public boolean equals(final Object o) {
        if (o == this) return true;
        if (!(o instanceof GetWalletTxsResponse)) return false;
        final GetWalletTxsResponse other = (GetWalletTxsResponse) o;
        // Asking the other object's canEqual rather than this one's keeps equals symmetric when a
        // subclass overrides canEqual to refuse plain instances.
        if (!other.canEqual((Object) this)) return false;
        final Long this$createAt = this.getCreateAt();
        final Long other$createAt = other.getCreateAt();
        // When this side is null the fields match only if the other side is null too; otherwise
        // Long.equals compares values, so two separate boxes holding 5 still match.
        if (this$createAt == null ? other$createAt != null : !this$createAt.equals(other$createAt)) return false;
        final Long this$updateAt = this.getUpdateAt();
        final Long other$updateAt = other.getUpdateAt();
        if (this$updateAt == null ? other$updateAt != null : !this$updateAt.equals(other$updateAt)) return false;
        final Long this$blockNumber = this.getBlockNumber();
        final Long other$blockNumber = other.getBlockNumber();
        if (this$blockNumber == null ? other$blockNumber != null : !this$blockNumber.equals(other$blockNumber))
            return false;
        final Object this$resultInfo = this.getResultInfo();
        final Object other$resultInfo = other.getResultInfo();
        if (this$resultInfo == null ? other$resultInfo != null : !this$resultInfo.equals(other$resultInfo))
            return false;
        final Object this$from = this.getFrom();
        final Object other$from = other.getFrom();
        if (this$from == null ? other$from != null : !this$from.equals(other$from)) return false;
        final Object this$to = this.getTo();
        final Object other$to = other.getTo();
        if (this$to == null ? other$to != null : !this$to.equals(other$to)) return false;
        final Object this$owner = this.getOwner();
        final Object other$owner = other.getOwner();
        if (this$owner == null ? other$owner != null : !this$owner.equals(other$owner)) return false;
        final Object this$txHash = this.getTxHash();
        final Object other$txHash = other.getTxHash();
        if (this$txHash == null ? other$txHash != null : !this$txHash.equals(other$txHash)) return false;
        final Object this$token = this.getToken();
        final Object other$token = other.getToken();
        if (this$token == null ? other$token != null : !this$token.equals(other$token)) return false;
        final Object this$value = this.getValue();
        final Object other$value = other.getValue();
        if (this$value == null ? other$value != null : !this$value.equals(other$value)) return false;
        final Object this$status = this.getStatus();
        final Object other$status = other.getStatus();
        if (this$status == null ? other$status != null : !this$status.equals(other$status)) return false;
        final Object this$gasPrice = this.getGasPrice();
        final Object other$gasPrice = other.getGasPrice();
        if (this$gasPrice == null ? other$gasPrice != null : !this$gasPrice.equals(other$gasPrice)) return false;
        final Object this$gasLimit = this.getGasLimit();
        final Object other$gasLimit = other.getGasLimit();
        if (this$gasLimit == null ? other$gasLimit != null : !this$gasLimit.equals(other$gasLimit)) return false;
        final Object this$gasUsed = this.getGasUsed();
        final Object other$gasUsed = other.getGasUsed();
        if (this$gasUsed == null ? other$gasUsed != null : !this$gasUsed.equals(other$gasUsed)) return false;
        return true;
    }

    /**
     * Returns true for this class and any subclass; a subclass that adds fields can override it to
     * refuse instances of this class, and equals on both sides will then return false.
     */
    public boolean canEqual(final Object other) {
        return other instanceof GetWalletTxsResponse;
    }

    @Override
    public int hashCode() {
        // Starts at 1 and, for each field in turn, multiplies by 59 and adds that field's hash, or
        // 43 when it is null. Objects that are equal under equals read the same fields, so they
        // get the same hash. With every field null the first step gives 1*59+43 = 102 and the
        // second 102*59+43 = 6061; later steps overflow int and wrap, which does no harm to a
        // hash.
        final int PRIME = 59;
        int result = 1;
        final Long $createAt = this.getCreateAt();
        result = result * PRIME + ($createAt == null ? 43 : $createAt.hashCode());
        final Long $updateAt = this.getUpdateAt();
        result = result * PRIME + ($updateAt == null ? 43 : $updateAt.hashCode());
        final Long $blockNumber = this.getBlockNumber();
        result = result * PRIME + ($blockNumber == null ? 43 : $blockNumber.hashCode());
        final Object $resultInfo = this.getResultInfo();
        result = result * PRIME + ($resultInfo == null ? 43 : $resultInfo.hashCode());
        final Object $from = this.getFrom();
        result = result * PRIME + ($from == null ? 43 : $from.hashCode());
        final Object $to = this.getTo();
        result = result * PRIME + ($to == null ? 43 : $to.hashCode());
        final Object $owner = this.getOwner();
        result = result * PRIME + ($owner == null ? 43 : $owner.hashCode());
        final Object $txHash = this.getTxHash();
        result = result * PRIME + ($txHash == null ? 43 : $txHash.hashCode());
        final Object $token = this.getToken();
        result = result * PRIME + ($token == null ? 43 : $token.hashCode());
        final Object $value = this.getValue();
        result = result * PRIME + ($value == null ? 43 : $value.hashCode());
        final Object $status = this.getStatus();
        result = result * PRIME + ($status == null ? 43 : $status.hashCode());
        final Object $gasPrice = this.getGasPrice();
        result = result * PRIME + ($gasPrice == null ? 43 : $gasPrice.hashCode());
        final Object $gasLimit = this.getGasLimit();
        result = result * PRIME + ($gasLimit == null ? 43 : $gasLimit.hashCode());
        final Object $gasUsed = this.getGasUsed();
        result = result * PRIME + ($gasUsed == null ? 43 : $gasUsed.hashCode());
        return result;
    }

    @Override
    public String toString() {
        // Reads each field through its getter; null fields print as "null", and resultInfo prints
        // through ResultInfo's own toString.
        return "GetWalletTxsResponse(resultInfo=" + this.getResultInfo() + ", from=" + this.getFrom() + ", to=" + this.getTo() + ", owner=" + this.getOwner() + ", createAt=" + this.getCreateAt() + ", updateAt=" + this.getUpdateAt() + ", txHash=" + this.getTxHash() + ", blockNumber=" + this.getBlockNumber() + ", token=" + this.getToken() + ", value=" + this.getValue() + ", status=" + this.getStatus() + ", gasPrice=" + this.getGasPrice() + ", gasLimit=" + this.getGasLimit() + ", gasUsed=" + this.getGasUsed() + ")";
    }

    /**
     * Leaves every field null, so Gson can create an empty instance and then fill in the keys
     * present in the JSON.
     */
    public GetWalletTxsResponse() {
    }

    public ResultInfo getResultInfo() {
        return this.resultInfo;
    }

    public String getFrom() {
        return this.from;
    }

    public String getTo() {
        return this.to;
    }

    public String getOwner() {
        return this.owner;
    }

    public Long getCreateAt() {
        return this.createAt;
    }

    public Long getUpdateAt() {
        return this.updateAt;
    }

    public String getTxHash() {
        return this.txHash;
    }

    public Long getBlockNumber() {
        return this.blockNumber;
    }

    public String getToken() {
        return this.token;
    }

    public String getValue() {
        return this.value;
    }

    public String getStatus() {
        return this.status;
    }

    public String getGasPrice() {
        return this.gasPrice;
    }

    public String getGasLimit() {
        return this.gasLimit;
    }

    public String getGasUsed() {
        return this.gasUsed;
    }

    public void setResultInfo(final ResultInfo resultInfo) {
        this.resultInfo = resultInfo;
    }

    public void setFrom(final String from) {
        this.from = from;
    }

    public void setTo(final String to) {
        this.to = to;
    }

    public void setOwner(final String owner) {
        this.owner = owner;
    }

    public void setCreateAt(final Long createAt) {
        this.createAt = createAt;
    }

    public void setUpdateAt(final Long updateAt) {
        this.updateAt = updateAt;
    }

    public void setTxHash(final String txHash) {
        this.txHash = txHash;
    }

    public void setBlockNumber(final Long blockNumber) {
        this.blockNumber = blockNumber;
    }

    public void setToken(final String token) {
        this.token = token;
    }

    public void setValue(final String value) {
        this.value = value;
    }

    public void setStatus(final String status) {
        this.status = status;
    }

    public void setGasPrice(final String gasPrice) {
        this.gasPrice = gasPrice;
    }

    public void setGasLimit(final String gasLimit) {
        this.gasLimit = gasLimit;
    }

    public void setGasUsed(final String gasUsed) {
        this.gasUsed = gasUsed;
    }

}
