/*
 * Room entity and Gson model for one NFT held by a wallet, keyed by token id, token address,
 * wallet address and network. Gson reads the parsed metadata object, which Room ignores. The
 * stored metadataJson column has no JSON key of its own, and nothing in this class converts
 * between the two.
 */
package quanolio.defi.walletsdk.model.response.relay;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Entity;
import androidx.room.Ignore;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

@lombok.NoArgsConstructor
@lombok.Data
@Entity(primaryKeys={"tokenId","tokenAddress","walletAddress","network"})
public class BalanceWalletNft {

    // Ignore overrides ColumnInfo, so id is not a column and is not part of the key.
    @Ignore
    @ColumnInfo(name = "id")
    @Expose
    public int id;

    @NonNull
    @ColumnInfo(name = "walletAddress")
    @Expose
    @SerializedName("walletAddress")
    public String walletAddress;

    @NonNull
    @ColumnInfo(name = "tokenAddress")
    @Expose
    @SerializedName("tokenAddress")
    public String tokenAddress;

    // Kept as a String and combined with the other three key columns.
    @NonNull
    @ColumnInfo(name = "tokenId")
    @Expose
    @SerializedName(value = "tokenId")
    public String tokenId;

    @ColumnInfo(name = "tokenValue")
    @Expose
    @SerializedName("tokenValue")
    public String tokenValue;

    @ColumnInfo(name = "tokenUri")
    @Expose
    @SerializedName("tokenUri")
    public String tokenUri;

    @ColumnInfo(name = "nftType")
    @Expose
    @SerializedName("nftType")
    public int nftType;

    @ColumnInfo(name = "createAt")
    @Expose
    @SerializedName("createAt")
    public long createAt;

    @ColumnInfo(name = "updateAt")
    @Expose
    @SerializedName("updateAt")
    public long updateAt;

    // Without SerializedName, Gson would match this field by its own name.
    @ColumnInfo(name = "metadataJson")
    @Expose
    public String metadataJson;

    @Ignore
    @Expose
    @SerializedName("metadata")
    public NftMetaData metadata;

    // Private, so Room and callers use the Lombok getNetwork and setNetwork.
    @NonNull
    @ColumnInfo(name = "network")
    @Expose
    @SerializedName("network")
    private String network;

}
