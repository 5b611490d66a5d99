/*
 * Models the reply to a wallet activation fee and lock query: fee lists for layer one and layer
 * two, gas price and limit, lock timing, creation data and an order id. The same
 * WalletActiviteLockResponse fee shape appears both directly under data and inside
 * createWalletData. Each nested class implements Serializable so the parsed tree can go through
 * Java serialization, provided the referenced types from elsewhere are serializable too.
 */
package quanolio.defi.walletsdk.model.response.lightcone;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

public class WalletActiviteLockL1L2GasResponse implements Serializable {
    @Expose
    @SerializedName("resultInfo")
    public ResultInfo resultInfo;

    @Expose
    @SerializedName("data")
    public WalletActiviteLockL1L2GasResponseData data;

    /**
     * Implements Serializable, like the outer class.
     */
    public static class WalletActiviteLockL1L2GasResponseData implements Serializable {
        @Expose
        @SerializedName("lockFee")
        public WalletActiviteLockResponse lockFee;

        @Expose
        @SerializedName("layer2FeeReceipt")
        public String layer2FeeReceipt;

        @Expose
        @SerializedName("recommendedGasPrice")
        public String recommendedGasPrice;

        @Expose
        @SerializedName("gasLimit")
        public String gasLimit;

        @Expose
        @SerializedName("lockInfo")
        public CheckL1L2ConditionResponse.WalletActiviteL1L2LockTime  lockInfo;

        @Expose
        @SerializedName("createWalletData")
        public WalletActiviteLockL1L2CreateData createWalletData;

        /**
         * The JSON key "orderId" maps to this field, whose name uses a lowercase d; a missing key
         * leaves it at 0.
         */
        @Expose
        @SerializedName("orderId")
        public long orderid;


    }



    public static class WalletActiviteLockL1L2CreateData  implements Serializable {
        @Expose
        @SerializedName("l2AccountId")
        public int l2AccountId;

        @Expose
        @SerializedName("jobType")
        public int jobType;

        @Expose
        @SerializedName("lockFee")
        public WalletActiviteLockResponse lockFee;
    }



    public static class WalletActiviteLockResponse implements Serializable {
        /**
         * Layer-one fees arrive as a string-to-string map, unlike the fee lists used for l2 and
         * total.
         */
        @Expose
        @SerializedName("l1")
        public Map<String, String> l1;

        public List<WalletActiviteOffchainFee> l1Shown;

        @Expose
        @SerializedName("l2")
        public List<WalletActiviteOffchainFee> l2;


        @Expose
        @SerializedName("total")
        public List<WalletActiviteOffchainFee> total;

    }

    public static class WalletActiviteOffchainFee  implements Serializable {
        @Expose
        @SerializedName("address")
        public String address;

        @Expose
        @SerializedName("tokenId")
        public int tokenId;

        @Expose
        @SerializedName("symbol")
        public String symbol;

        @Expose
        @SerializedName("fee")
        public String fee;

        public String feeSubBalance; //相减后的余额
        public String feeShown;
        public String feeSubBalanceShown;
        public boolean feeEnough; //费用是否够
    }


}
