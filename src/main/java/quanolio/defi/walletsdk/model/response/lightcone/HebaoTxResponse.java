/*
 * Models a JSON response that holds a resultInfo object and a list of transaction records. Each
 * record carries addresses, a hash, a token amount, gas figures, timestamps, type codes and an
 * optional nested gas setting. Gson maps each JSON key to its field through @SerializedName, and
 * Lombok generates the accessors, equals, hashCode and toString. The nested classes also get a
 * builder and an all-args constructor.
 */
package quanolio.defi.walletsdk.model.response.lightcone;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

@Data
public class HebaoTxResponse {
    /**
     * The generated all-args constructor takes its parameters in field declaration order, so
     * reordering these fields changes that constructor's signature for every caller.
     */
    @Data
    @Builder
    @AllArgsConstructor
    public static class HebaoTxData{
        /**
         * The field is a primitive, so an absent "id" key reads as 0 rather than null;
         * transferType, hebaoTxType and metaTxNonce behave the same way.
         */
        @Expose
        @SerializedName("id")
        public long id;

        @Expose
        @SerializedName("from")
        public  String from;

        @Expose
        @SerializedName("to")
        public  String to;

        @Expose
        @SerializedName("owner")
        public  String owner;

        @Expose
        @SerializedName("txHash")
        public  String txHash;

        /**
         * This field is boxed, as are status and the three timestamps, so a missing or null key
         * leaves it null and callers must check before unboxing.
         */
        @Expose
        @SerializedName("blockNumber")
        public Long blockNumber;

        @Expose
        @SerializedName("token")
        public  String token;

        /**
         * Amounts and gas figures are kept as the text received, so any arithmetic needs an
         * explicit parse.
         */
        @Expose
        @SerializedName("value")
        public  String value;

        @Expose
        @SerializedName("status")
        public Integer status;

        @Expose
        @SerializedName("gasPrice")
        public  String gasPrice;

        @Expose
        @SerializedName("gasLimit")
        public  String gasLimit;

        @Expose
        @SerializedName("gasUsed")
        public  String gasUsed;

        @Expose
        @SerializedName("createAt")
        public Long createAt;

        @Expose
        @SerializedName("updateAt")
        public Long updateAt;

        @Expose
        @SerializedName("confirmAt")
        public Long confirmAt;

        @Expose
        @SerializedName("transferType")
        public int transferType;

        @Expose
        @SerializedName("hebaoTxType")
        public int hebaoTxType;

        @Expose
        @SerializedName("metaTxWallet")
        public  String metaTxWallet;

        @Expose
        @SerializedName("metaTxNonce")
        public long metaTxNonce;

        /**
         * Stays null when the response omits the key.
         */
        @Expose
        @SerializedName("gasSetting")
        public  GasSetting gasSetting;

        @Expose
        @SerializedName("memo")
        public  String memo;

    }
    @Data
    @Builder
    @AllArgsConstructor
    public static class GasSetting{
        @Expose
        @SerializedName("gasToken")
        public  String gasToken;

        @Expose
        @SerializedName("gasPrice")
        public  String gasPrice;

        @Expose
        @SerializedName("gasLimit")
        public  String gasLimit;

        @Expose
        @SerializedName("gasOverhead")
        public  String gasOverhead;


    }

    @Expose
    @SerializedName("resultInfo")
    public ResultInfo resultInfo;

    /**
     * Null when the "data" key is missing, and an empty list when it is [].
     */
    @Expose
    @SerializedName("data")
    public List<HebaoTxData> data;
}
