/*
 * Parses an NFT trades reply from JSON with Gson, matching each @SerializedName key to its field,
 * while Lombok's @Data adds accessors, equals, hashCode and toString. A reply carries a count and
 * a list of trades, and each trade nests two InfoData records and one NftMetaData.
 */
package quanolio.defi.walletsdk.model.response.lightcone.nft;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import quanolio.defi.walletsdk.model.response.relay.NftMetaData;
import lombok.Data;

@Data
public class NftTradesResponse {

    @SerializedName("totalNum")
    public long totalNum;

    @SerializedName("trades")
    public List<TradesData> trades;

    @Data
    public static class TradesData {

        @SerializedName("fillId")
        public long fillId;

        @SerializedName("nftHash")
        public String nftHash;

        @SerializedName("feeTokenId")
        public int feeTokenId;

        /**
         * Price and amount values stay as strings, so callers parse them to numbers themselves.
         */
        @SerializedName("price")
        public String price;

        @SerializedName("nftAmount")
        public String nftAmount;

        @SerializedName("erc20Amount")
        public String erc20Amount;

        @SerializedName("feeTokenSymbol")
        public String feeTokenSymbol;

        @SerializedName("createdAt")
        public long createdAt;

        @SerializedName("hash")
        public String hash;

        @SerializedName("blockId")
        public long blockId;

        @SerializedName("indexInBlock")
        public long indexInBlock;

        @SerializedName("tokenId")
        public int tokenId;

        @SerializedName("counter")
        public long counter;

        @SerializedName("tokenAddress")
        public String tokenAddress;

        /**
         * sInfo and bInfo share the InfoData type, so the same five keys are read from both nested
         * objects.
         */
        @SerializedName("sInfo")
        public InfoData sInfo;

        @SerializedName("bInfo")
        public InfoData bInfo;

        @SerializedName("metadata")
        public NftMetaData metadata;

        @Data
        public static class InfoData {
            @SerializedName("orderHash")
            public String orderHash;

            /**
             * Gson decodes a missing numeric key as 0, so a zero accountId or storageId can mean
             * the key was absent.
             */
            @SerializedName("accountId")
            public long accountId;

            @SerializedName("feeAmount")
            public String feeAmount;

            @SerializedName("storageId")
            public long storageId;

            @SerializedName("address")
            public String address;
        }
    }
}
