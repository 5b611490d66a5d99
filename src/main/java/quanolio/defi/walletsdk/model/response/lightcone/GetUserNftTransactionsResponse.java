/*
 * Gson model for a response listing a user's NFT transactions: a count plus a list of transaction
 * records. Each record can nest withdrawal, minter and NFT-status blocks, and reuses a
 * storage-info type from the user-transactions model. The @Expose marks only matter when Gson is
 * built with excludeFieldsWithoutExposeAnnotation. Lombok generates accessors, equals and
 * hashCode, and for the nested classes builders and all-argument constructors.
 */
package quanolio.defi.walletsdk.model.response.lightcone;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import quanolio.defi.walletsdk.model.response.lightcone.user.UserTransactionsResponse;
import quanolio.defi.walletsdk.model.response.relay.NftMetaData;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

@Data
public class GetUserNftTransactionsResponse {
    /**
     * Boxed Long, so it stays null when the key is missing, unlike the primitive double ids in
     * each transaction.
     */
    @SerializedName("totalNum")
    @Expose
    public Long totalNum;

    @SerializedName("transactions")
    @Expose
    public List<UserNftTransaction> transactions;

    /**
     * No no-argument constructor is declared next to the Lombok builder, so Gson creates instances
     * without running a constructor and fills fields directly.
     */
    @Data
    @Builder
    @AllArgsConstructor
    public static class UserNftTransaction {
        /**
         * A primitive double, so a missing key leaves 0.0 rather than null; requestId and
         * accountId behave the same way.
         */
        @SerializedName("id")
        @Expose
        public double id;

        @SerializedName("requestId")
        @Expose
        public double requestId;

        @SerializedName("accountId")
        @Expose
        public double accountId;

        /**
         * The Java name differs from the JSON key, so Gson reads and writes this field as "hash".
         */
        @SerializedName("hash")
        @Expose
        public String txHash;

        @SerializedName("nftTxType")
        @Expose
        public String nftTxType;

        @SerializedName("owner")
        @Expose
        public String owner;

        @SerializedName("nftData")
        @Expose
        public String nftData;

        /**
         * Kept as a String: Gson accepts either a JSON number or a JSON string here and stores it
         * as text without numeric parsing.
         */
        @SerializedName("amount")
        @Expose
        public String amount;

        @SerializedName("feeTokenSymbol")
        @Expose
        public String feeTokenSymbol;

        @SerializedName("feeAmount")
        @Expose
        public String feeAmount;

        @SerializedName("status")
        @Expose
        public String status;

        @SerializedName("timestamp")
        @Expose
        public String timestamp;

        @SerializedName("updatedAt")
        @Expose
        public String updatedAt;

        @SerializedName("memo")
        @Expose
        public String memo;

        @SerializedName("receiverAddress")
        @Expose
        public String receiverAddress;

        @SerializedName("senderAddress")
        @Expose
        public String senderAddress;

        @SerializedName("metadata")
        @Expose
        public NftMetaData metadata;

        /**
         * Reuses the nested bean from UserTransactionsResponse, so any change to that class
         * changes the shape parsed here.
         */
        @SerializedName("storageInfo")
        @Expose
        public UserTransactionsResponse.TransactionsBean.StorageInfoBean storageInfo;

        @SerializedName("withdrawalInfo")
        @Expose
        public UserNftTransactionWithdrawInfo withdrawalInfo;

        @SerializedName("minterInfo")
        @Expose
        public UserNftTransactionMinterInfoInfo minterInfo;

        @SerializedName("nftStatusInfo")
        @Expose
        public UserNftTransactionNftStatusInfo nftStatusInfo;
    }

    @Data
    @Builder
    @AllArgsConstructor
    public static class UserNftTransactionWithdrawInfo {
        @SerializedName("recipient")
        @Expose
        public String recipient;

        @SerializedName("fastStatus")
        @Expose
        public String fastStatus;

        @SerializedName("distributeHash")
        @Expose
        public String distributeHash;
    }

    @Data
    @Builder
    @AllArgsConstructor
    public static class UserNftTransactionMinterInfoInfo {
        @SerializedName("minter")
        @Expose
        public String minter;

        @SerializedName("originalMinter")
        @Expose
        public String originalMinter;
    }

    @Data
    @Builder
    @AllArgsConstructor
    public static class UserNftTransactionNftStatusInfo {
        @SerializedName("deploymentStatus")
        @Expose
        public String deploymentStatus;

        /**
         * Typed as String, so a JSON boolean true arrives as the text "true".
         */
        @SerializedName("isCounterFactualNFT")
        @Expose
        public String isCounterFactualNFT;

        @SerializedName("nftType")
        @Expose
        public String nftType;

        @SerializedName("tokenAddress")
        @Expose
        public String tokenAddress;

        @SerializedName("nftId")
        @Expose
        public String nftId;
    }
}
