/*
 * Deserializes a transaction list together with its total count, where each entry records type,
 * action, status, hash and market plus sell, buy and fee amounts as TokenNet values. Every field
 * carries @Expose, so a Gson instance set to skip unexposed fields still reads them all.
 */
package quanolio.defi.walletsdk.model.response.lightcone.invest;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import quanolio.defi.walletsdk.model.request.lightcone.TokenNet;
import quanolio.defi.walletsdk.model.response.lightcone.defi.DefiTransactionsResponse;

public class DefiTransactionResponse {
    @Expose
    @SerializedName("totalNum")
    public int totalNum;

    @Expose
    @SerializedName("transactions")
    public List<DefiTransactionData> transactions;


    /**
     * Static nested class, so Gson can build it without an enclosing DefiTransactionResponse
     * instance.
     */
    public static class DefiTransactionData {
        @Expose
        @SerializedName("id")
        public int id;
        @Expose
        @SerializedName("txType")
        public String txType;

        @Expose
        @SerializedName("action")
        public String action;

        @Expose
        @SerializedName("status")
        public String status;

        @Expose
        @SerializedName("hash")
        public String hash;
        @Expose
        @SerializedName("market")
        public String market;

        @Expose
        @SerializedName("sellToken")
        public TokenNet sellToken;

        @Expose
        @SerializedName("buyToken")
        public TokenNet buyToken;

        @Expose
        @SerializedName("fee")
        public TokenNet fee;

        /**
         * Stored as the raw long from JSON; no unit conversion happens here.
         */
        @Expose
        @SerializedName("updatedAt")
        public long updatedAt;

        /**
         * Reuses the StorageInfo type nested in DefiTransactionsResponse, so both response shapes
         * share one storage representation.
         */
        @Expose
        @SerializedName("storageInfo")
        public DefiTransactionsResponse.Transaction.StorageInfo storageInfo;
    }
}
