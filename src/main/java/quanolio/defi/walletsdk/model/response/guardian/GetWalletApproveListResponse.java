/*
 * Maps a response listing a wallet's pending approvals: a resultInfo plus a data array of
 * ApproveMetaTxData entries. Each entry carries ids, type and status codes, hashes, transfer
 * display text, and nested objects for the signed request, the meta transaction in two shapes, and
 * a UserOperation. The nested classes are plain field holders filled by Gson. Only the outer class
 * gets Lombok accessors and equals from @Data.
 */
package quanolio.defi.walletsdk.model.response.guardian;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.math.BigInteger;
import java.util.List;

import quanolio.defi.walletsdk.model.response.lightcone.ResultInfo;
import quanolio.defi.walletsdk.model.userOp.UserOperation;
import lombok.Data;

@Data
public class GetWalletApproveListResponse {

    @SerializedName("resultInfo")
    @Expose
    public ResultInfo resultInfo;

    /**
     * Gson leaves this null, not an empty list, when the JSON has no data key.
     */
    @SerializedName("data")
    @Expose
    public List<ApproveMetaTxData> approveData;

    public class ApproveMetaTxData {
        /**
         * Boxed, so an absent id stays null instead of becoming zero.
         */
        @SerializedName("id")
        @Expose
        public Long id;
        /**
         * metaTxType and metaType are primitives, so a missing key reads as 0, while
         * approveMetaTxStatus below is boxed and stays null.
         */
        @SerializedName("metaTxType")
        @Expose
        public int metaTxType;
        @SerializedName("metaType")
        @Expose
        public int metaType;
        @SerializedName("approveMetaTxStatus")
        @Expose
        public Integer approveMetaTxStatus;

        @SerializedName("txAwareHash")
        @Expose
        public String txAwareHash;
        @SerializedName("txHash")
        @Expose
        public String txHash;
        @SerializedName("createAt")
        @Expose
        public String createAt;
        public String transferTo;
        public String transferToken;
        public String transferSymbol;
        public String transferName;
        public String transferAmount;
        public String transferShown;
        @SerializedName("entrypoint")
        @Expose
        public String entrypoint;

        @SerializedName("signedRequest")
        @Expose
        public SignedRequest signedRequest;

        /**
         * metaTx and metaTransaction map separate JSON keys with different fields. For example,
         * only MetaTransaction has feeRecipient, gasOverhead, value and module.
         */
        @SerializedName("metaTx")
        @Expose
        public MetaTx metaTx;
        // 安全碼
        @SerializedName("securityNumber")
        @Expose
        public String securityNumber;

        // business info
        @SerializedName("businessDataJson")
        @Expose
        public String businessDataJson;
        @SerializedName("metaTransaction")
        @Expose
        public MetaTransaction metaTransaction;
        @SerializedName("userOpData")
        @Expose
        public UserOperation userOpData;
    }


    /**
     * Chain values such as nonce and gas fields are Strings, so Gson accepts a JSON string or
     * number and keeps its text with no numeric range limit.
     */
    public class MetaTx {
        @SerializedName("from")
        @Expose
        public String from;
        @SerializedName("to")
        @Expose
        public String to;
        @SerializedName("data")
        @Expose
        public String data;
        @SerializedName("nonce")
        @Expose
        public String nonce;
        @SerializedName("gasPrice")
        @Expose
        public String gasPrice;
        @SerializedName("gasLimit")
        @Expose
        public String gasLimit;
        @SerializedName("gasToken")
        @Expose
        public String gasToken;
        /**
         * Read independently of the entry's own txAwareHash. Nothing here checks that the two
         * match.
         */
        @SerializedName("txAwareHash")
        @Expose
        public String txAwareHash;
    }

    public class SignedRequest {
        @SerializedName("signers")
        @Expose
        public String signers;
        @SerializedName("signatures")
        @Expose
        public String signatures;
        /**
         * BigInteger takes a JSON number or numeric string of any size, whereas
         * MetaTransaction.validUntil keeps the value as a String.
         */
        @SerializedName("validUntil")
        @Expose
        public BigInteger validUntil;
        @SerializedName("wallet")
        @Expose
        public String wallet;
    }

    public class MetaTransaction {
        @SerializedName("wallet")
        @Expose
        public String wallet;
        @SerializedName("nonce")
        @Expose
        public String nonce;
        @SerializedName("feeRecipient")
        @Expose
        public String feeRecipient;
        @SerializedName("gasToken")
        @Expose
        public String gasToken;
        @SerializedName("gasLimit")
        @Expose
        public String gasLimit;
        @SerializedName("gasPrice")
        @Expose
        public String gasPrice;
        @SerializedName("gasOverhead")
        @Expose
        public String gasOverhead;
        @SerializedName("data")
        @Expose
        public String data;
        @SerializedName("value")
        @Expose
        public String value;
        @SerializedName("module")
        @Expose
        public String module;
        @SerializedName("validUntil")
        @Expose
        public String validUntil;
    }
}
