/*
 * Maps an AMM records reply: totalNum plus a list of transactions, each naming its pool and
 * carrying an LP-token transfer and a list of pool-token transfers. Both nested classes are inner
 * (non-static) classes and Serializable, like the outer class.
 */
package quanolio.defi.walletsdk.model.response.lightcone.ammpool;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import quanolio.defi.walletsdk.model.response.lightcone.user.UserTransactionsResponse;
import lombok.Data;

@Data
public class AmmRecordsResponse implements Serializable {

    @Expose
    @SerializedName("totalNum")
    public int totalNum;

    @Expose
    @SerializedName("transactions")
    public List<AmmRecordsResponseTransaction> transactions;

    /**
     * One pool transaction, with createdAt and updatedAt read from JSON numbers into longs.
     */
    public class AmmRecordsResponseTransaction implements Serializable {

        @Expose
        @SerializedName("createdAt")
        public long createdAt;

        @Expose
        @SerializedName("updatedAt")
        public long updatedAt;

        @Expose
        @SerializedName("txStatus")
        public String txStatus;

        @Expose
        @SerializedName("hash")
        public String hash;

        @Expose
        @SerializedName("txType")
        public String txType;

        @Expose
        @SerializedName("ammLayerType")
        public String ammLayerType;

        @Expose
        @SerializedName("ammPoolAddress")
        public String ammPoolAddress;

        @Expose
        @SerializedName("ammPoolId")
        public int ammPoolId;

        @Expose
        @SerializedName("lpToken")
        public AmmRecordsResponseTransfers lpToken;

        /**
         * The JSON key poolTokens fills the field named transfers, so the code name and the JSON
         * name differ here.
         */
        @Expose
        @SerializedName("poolTokens")
        public List<AmmRecordsResponseTransfers> transfers;

        /**
         * Reuses the storage-info bean of the user transactions response, so changing that class
         * changes how this list is read.
         */
        @Expose
        @SerializedName("storageInfos")
        public List<UserTransactionsResponse.TransactionsBean.StorageInfoBean> storageInfos;
    }

    public class AmmRecordsResponseTransfers implements Serializable {

        @Expose
        @SerializedName("tokenId")
        public int tokenId;

        @Expose
        @SerializedName("amount")
        public String amount;

        @Expose
        @SerializedName("feeAmount")
        public String feeAmount;

        @Expose
        @SerializedName("actualAmount")
        public String actualAmount;

        public String tokenSymbol;

        public String amountShown;

        public String actualAmountShowdown;

    }
}
