/*
 * Holds one NFT record from a vault query, mapped from JSON by Gson: the owning account, token and
 * broker ids, the broker name, a raw nftData string and nested token details in NftTokenInfo.
 * Lombok @Data generates its accessors.
 */
package quanolio.defi.walletsdk.model.response.defi;

import com.google.gson.annotations.SerializedName;

import quanolio.defi.walletsdk.model.response.relay.NftTokenInfo;

import lombok.Data;

@Data
public class VaultGetAvailableNftResponse {
    /**
     * accountId : 0
     * tokenId : 0
     * brokerId : 0
     * nftData : string
     * broker : string
     * nftTokenInfo : object
     */

    @SerializedName("accountId")
    public long accountId;
    @SerializedName("tokenId")
    public long tokenId;
    @SerializedName("brokerId")
    public long brokerId;
    @SerializedName("nftData")
    public String nftData;
    @SerializedName("broker")
    public String broker;
    @SerializedName("nftTokenInfo")
    public NftTokenInfo nftTokenInfo;

}
