/*
 * Holds one page of staking transaction history parsed from JSON by Gson, with Lombok @Data adding
 * accessors, equals, hashCode and toString to both classes. The outer object carries a total count
 * and a list of per-transaction records. Each record pairs an account and token with string
 * amounts, timestamps and a fee amount with its own token id.
 */
package quanolio.defi.walletsdk.model.response.defi;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;

@Data
public class StakingTransactionResponse {
    /**
     * totalNum : 0
     * transactions : [{"accountId":0,"tokenId":0,"amount":"string","productId":"string","hash":"string","stakingType":"string","createdAt":0,"updatedAt":0,"feeAmount":"string","feeTokenId":0}]
     */
    @SerializedName("totalNum")
    public long totalNum;
    /**
     * Gson leaves this null when the key is absent, so check it before iterating.
     */
    @SerializedName("transactions")
    public List<TransactionsData> transactions;

    @Data
    public static class TransactionsData {
        /**
         * accountId : 0
         * tokenId : 0
         * amount : string
         * productId : string
         * hash : string
         * stakingType : string
         * createdAt : 0
         * updatedAt : 0
         * feeAmount : string
         * feeTokenId : 0
         */
        public static final String TRANSACTION_TYPE_SUBSCRIBE = "subscribe";
        /**
         * These are plain String constants, not an enum, so compare them with equals rather than
         * ==.
         */
        public static final String TRANSACTION_TYPE_CLAIM = "claim";
        public static final String TRANSACTION_TYPE_REDEEM = "redeem";

        @SerializedName("accountId")
        public long accountId;
        @SerializedName("tokenId")
        public int tokenId;
        /**
         * The blank line below does not detach this annotation from amount.
         */
        @SerializedName("amount")

        public String amount;
        @SerializedName("productId")
        public String productId;
        @SerializedName("hash")
        public String hash;
        @SerializedName("stakingType")
        public String stakingType;
        @SerializedName("createdAt")
        public long createdAt;
        @SerializedName("updatedAt")
        public long updatedAt;
        @SerializedName("feeAmount")
        public String feeAmount;
        @SerializedName("feeTokenId")
        public int feeTokenId;

    }
}
