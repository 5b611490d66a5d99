/*
 * Maps a paged bill-list JSON reply onto plain objects through Gson. The top level holds a total
 * count and the "bills" array, and Gson turns each array element into a nested Transaction. Lombok
 * generates the accessors, and a Transaction can also be built by hand with its builder.
 */
package quanolio.defi.walletsdk.model.response.lightcone;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

@Data
public class GetUserBillsResponse {

    @Expose
    @SerializedName("totalNum")
    public Long totalNum;

    @Expose
    @SerializedName("bills")
    public List<Transaction> transactions = null;

    @AllArgsConstructor
    @Builder
    @Data
    public static class Transaction {
        @Expose
        @SerializedName("id")
        public Integer id;

        @Expose
        @SerializedName("from")
        public String from;

        @Expose
        @SerializedName("to")
        public String to;

        @Expose
        @SerializedName("token")
        public String token;

        @Expose
        @SerializedName("amount")
        public String amount;

        @Expose
        @SerializedName("tokenF")
        public String tokenF;

        @Expose
        @SerializedName("amountF")
        public String amountF;

        @Expose
        @SerializedName("status")
        public String status;

        @Expose
        @SerializedName("txHash")
        public String txHash;

        /**
         * The JSON key "hash" fills hashId, which is a different field from txHash.
         */
        @Expose
        @SerializedName("hash")
        public String hashId;

        @Expose
        @SerializedName("billType")
        public String billType;

        /**
         * This field is a primitive, so a missing "income" key leaves it false rather than null.
         */
        @Expose
        @SerializedName("income")
        public boolean income;

        @Expose
        @SerializedName("timestamp")
        public Long timestamp;

        @Expose
        @SerializedName("memo")
        public String memo;

        @Expose
        @SerializedName("tokenId")
        public String tokenId;

        @Expose
        @SerializedName("storageId")
        public String storageId;

        @Expose
        @SerializedName("accountId")
        public String accountId;

        @Expose
        @SerializedName("transferType")
        public String transferType;

    }
}
