/*
 * Models a transaction history response as a total count plus a list of transactions. Each
 * Transaction carries its type, action, hash, market, the sell, buy and fee token volumes reused
 * from the request model, a status, an update time and storage details. Gson maps JSON keys
 * through @SerializedName. Lombok generates accessors, equals and toString, and for the outer
 * class also a builder and an all-args constructor.
 */
package quanolio.defi.walletsdk.model.response.lightcone.defi;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import quanolio.defi.walletsdk.model.request.defi.OrderDefiRequest;
import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.ToString;

@Builder
@ToString
@AllArgsConstructor
@Data
public class DefiTransactionsResponse {

    @SerializedName("totalNum")
    public Long totalNum;

    @SerializedName("transactions")
    public List<Transaction> transactions;

    @ToString
    @Data
    public static class Transaction {
        /**
         * These are meant to be compared with the status and action fields. Matching is exact, so
         * the action strings must stay spelled as given.
         */
        public static final String STATUS_PROCESSING = "processing";
        public static final String STATUS_PROCESSED = "processed";
        public static final String STATUS_FAILED = "failed";
        public static final String ACTION_DEPOSIT = "DEPOSIT";
        public static final String ACTION_WITHDRAWL = "WITHDRAWL";

        @SerializedName("id")
        public Long id;

        @SerializedName("txType")
        public String txType;

        @SerializedName("action")
        public String action;

        @SerializedName("hash")
        public String hash;

        @SerializedName("market")
        public String market;

        @SerializedName("sellToken")
        public OrderDefiRequest.TokenVolume sellToken;

        @SerializedName("buyToken")
        public OrderDefiRequest.TokenVolume buyToken;

        @SerializedName("fee")
        public OrderDefiRequest.TokenVolume fee;

        @SerializedName("status")
        public String status;

        /**
         * The Long wrapper lets this be null when it is not set, unlike a primitive that would
         * default to zero.
         */
        @SerializedName("updatedAt")
        public Long updatedAt;

        @SerializedName("storageInfo")
        public StorageInfo storageInfo;



        @Data
        public static class StorageInfo {

            @SerializedName("accountId")
            public Integer accountId;
            @SerializedName("tokenId")
            public Integer tokenId;
            @SerializedName("storageId")
            public Long storageId;
        }

    }
}
