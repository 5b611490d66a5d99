/*
 * Gson model of an activity list: a result status plus entries, each describing one transaction
 * with addresses, timestamps, status codes, fees, token value and an extra block. Fields carrying
 * @Expose come from JSON; when Gson excludes unexposed fields, the unannotated ones are skipped
 * and are left for application code to set. The extra block can hold an ERC-20 transfer, NFT
 * metadata, raw transaction data and user-operation details.
 */
package quanolio.defi.walletsdk.model.response.lightcone;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

import quanolio.defi.walletsdk.model.response.relay.NftMetaData;
import quanolio.defi.walletsdk.model.userOp.UserOperation;
import lombok.Data;

@Data
public class GetActivitiesResponse {
    @Expose
    @SerializedName("resultInfo")
    public ResultInfo resultInfo;
    @Expose
    @SerializedName("data")
    public List<GetActivitiesResponseData> data;


    /**
     * Declared as an inner class, so code outside it needs an enclosing GetActivitiesResponse
     * instance to construct one with new.
     */
    public class GetActivitiesResponseData implements Serializable {
        @Expose
        @SerializedName("id")
        public long id;
        @Expose
        @SerializedName("ens")
        public String ens;
        @Expose
        @SerializedName("from")
        public String from;
        @Expose
        @SerializedName("to")
        public String to;
        @Expose
        @SerializedName("target")
        public String target;
        /**
         * Primitive longs read as 0 when a key is absent, so a zero timestamp cannot be told apart
         * from a missing one.
         */
        @Expose
        @SerializedName("createdAt")
        public long createdAt;
        @Expose
        @SerializedName("updateAt")
        public long updateAt;
        @Expose
        @SerializedName("confirmAt")
        public long confirmAt;
        @Expose
        @SerializedName("txHash")
        public String txHash;
        @Expose
        @SerializedName("status")
        public int status;
        public int offChainStatus;
        @Expose
        @SerializedName("userTxStatus")
        public int userTxStatus;
        @Expose
        @SerializedName("module")
        public String module;
        @Expose
        @SerializedName("usedPoint")
        public long usedPoint;
        /**
         * Gas and amount values are kept as strings, which keeps large integers intact; parse them
         * before doing arithmetic.
         */
        @Expose
        @SerializedName("gasUsed")
        public String gasUsed;
        @Expose
        @SerializedName("feeType")
        public String feeType;
        /**
         * This unannotated group (accountId through withdrawalType) gets no values from JSON when
         * unexposed fields are excluded.
         */
        public String accountId;
        public int precision = 2;
        public String storageId;
        public String transferType;
        public String withdrawalType;

        @Expose
        @SerializedName("feeCost")
        public String feeCost;
        @Expose
        @SerializedName("tokenAddress")
        public String tokenAddress;
        @Expose
        @SerializedName("value")
        public String value;

        /**
         * Local flag with no JSON key behind it.
         */
        public boolean isCancel = false;

        @Expose
        @SerializedName("extra")
        public ExtraData extra;

        @Expose
        @SerializedName("metaTxNonce")
        public String metaTxNonce;

        @Expose
        @SerializedName("memo")
        public String memo;

        @Expose
        @SerializedName("hebaoTxType")
        public int hebaoTxType;

        @Expose
        @SerializedName("businessData")
        public String businessData;

        @Expose
        @SerializedName("data")
        public String data;

        /**
         * Entry-level NFT metadata; ExtraData carries a separate metadata field of the same type.
         */
        @Expose
        @SerializedName("metadata")
        public NftMetaData metadata;

        public String tokenId;
        public String nftData;

        /**
         * Unannotated, so it reads false unless code sets it.
         */
        public boolean isLayer2;

        @Expose
        @SerializedName("times")
        public String times;

        @Expose
        @SerializedName("gasSetting")
        public String gasSetting;

    }

    /**
     * Static and unannotated: groups a user operation with its emitted event, the beneficiary, the
     * entry point and the sending account, and can be built without an outer instance.
     */
    public static class UserOperationDatas implements Serializable {
        public UserOperation userOpData;
        public UserOperationDatasEvent userOpEvent;
        public String beneficiary;
        public String entrypoint;
        public String txFrom;
    }

    /**
     * Gas costs and nonce are strings, while success is a primitive that defaults to false.
     */
    public static class UserOperationDatasEvent implements Serializable {
        public String actualGasCost;
        public String userOpHash;
        public String paymaster;
        public boolean success;
        public String actualGasUsed;
        public String nonce;
        public String sender;
    }

    /**
     * Carries the business data and transaction type recorded under replaced in ExtraData.
     */
    public static class UserOperationReplacedData implements Serializable {
        public String businessData;
        public int hebaoTxType;
    }

    /**
     * Static, so Gson or code can build it without an enclosing response; it holds the optional
     * sub-objects for an activity entry.
     */
    public static class ExtraData implements Serializable {
        @Expose
        @SerializedName("erc20Transfer")
        public Erc20Transfer erc20Transfer;

        @Expose
        @SerializedName("metaTxHash")
        public String metaTxHash;

        @Expose
        @SerializedName("txAwareHash")
        public String txAwareHash;

        /**
         * Primitive boolean, so an absent key reads as false.
         */
        @Expose
        @SerializedName("isCallContract")
        public boolean isCallContract;

        @Expose
        @SerializedName("metadata")
        public NftMetaData metadata;

        @Expose
        @SerializedName("rawTxData")
        public RawTxData rawTxData;

        @Expose
        @SerializedName("blockNumber")
        public String blockNumber;

        @Expose
        @SerializedName("nonce")
        public String nonce;

        @Expose
        @SerializedName("nftType")
        public String nftType;
        public boolean localData = false;
        public int metaType;
        public UserOperationDatas userOperationDatas;
        public UserOperationReplacedData replaced;
    }

    /**
     * Inner class, though ExtraData refers to it; creating one with new needs a
     * GetActivitiesResponse instance.
     */
    public class Erc20Transfer implements Serializable {
        @Expose
        @SerializedName("to")
        public String to;

        @Expose
        @SerializedName("amount")
        public String amount;
    }

    /**
     * Gas limit, gas price and value stay strings, as in the entry fields, so large numbers are
     * kept whole.
     */
    public class RawTxData implements Serializable {
        @Expose
        @SerializedName("from")
        public String from;

        @Expose
        @SerializedName("data")
        public String data;

        @Expose
        @SerializedName("to")
        public String to;

        @Expose
        @SerializedName("value")
        public String value;

        @Expose
        @SerializedName("gasLimit")
        public String gasLimit;

        @Expose
        @SerializedName("gasPrice")
        public String gasPrice;
    }
}
