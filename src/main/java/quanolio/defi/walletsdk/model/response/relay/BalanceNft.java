/*
 * Describes one NFT balance held by an account on a network, read from JSON by Gson and stored by
 * Room as a table row. The pending balance and user preference are flattened into the same row
 * through prefixed embedded columns, while the collection details are parsed but not stored. The
 * key fields get hand-written setters in place of Lombok's.
 */
package quanolio.defi.walletsdk.model.response.relay;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Embedded;
import androidx.room.Entity;
import androidx.room.Ignore;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import quanolio.defi.walletsdk.model.nft.NftCollection;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Rows are keyed by nftData, accountId and network together, so the same nftData under another
 * account or network is a separate row.
 */
@Data
@NoArgsConstructor
@Entity(primaryKeys = {"nftData", "accountId", "network"})
public class BalanceNft {
    @ColumnInfo(name = "accountId")
    @Expose
    @SerializedName("accountId")
    @NonNull
    public Integer accountId;
    @ColumnInfo(name = "tokenId")
    @Expose
    @SerializedName("tokenId")
    public long tokenId;
    @ColumnInfo(name = "nftData")
    @Expose
    @SerializedName("nftData")
    @NonNull
    public String nftData;
    @ColumnInfo(name = "tokenAddress")
    @Expose
    @SerializedName("tokenAddress")
    @NonNull
    public String tokenAddress;
    @ColumnInfo(name = "nftId")
    @Expose
    @SerializedName("nftId")
    @NonNull
    public String nftId;
    @ColumnInfo(name = "total")
    @Expose
    @SerializedName("total")
    public String total;
    @ColumnInfo(name = "locked")
    @Expose
    @SerializedName("locked")
    public String locked;
    @ColumnInfo(name = "nftType")
    @Expose
    @SerializedName("nftType")
    public String nftType;
    @ColumnInfo(name = "isCounterFactualNFT")
    @SerializedName("isCounterFactualNFT")
    public boolean isCounterFactualNFT;
    // The pending_ prefix keeps PendingBalance's columns from clashing with this table's own
    // columns.
    @Embedded(prefix = "pending_")
    @SerializedName("pending")
    public BalanceDex.PendingBalance pendingBalance;
    @ColumnInfo(name = "deploymentStatus")
    @Expose
    @SerializedName("deploymentStatus")
    public String deploymentStatus;
    @ColumnInfo(name = "minter")
    @Expose
    @SerializedName("minter")
    public String minter;
    @ColumnInfo(name = "royaltyPercentage")
    @Expose
    @SerializedName("royaltyPercentage")
    public Integer royaltyPercentage;
    @ColumnInfo(name = "network")
    @Expose
    @SerializedName("network")
    @NonNull
    public String network;
    @Expose
    @SerializedName("metadata")
    public NftMetaData metadata;
    // Stored as the columns preference_hide and preference_favourite.
    @Embedded(prefix = "preference_")
    @SerializedName("preference")
    public NftPreference preference;
    @Expose
    @SerializedName("updatedAt")
    @NonNull
    @ColumnInfo(name = "updatedAt")
    public long updatedAt;
    // Not persisted, so an object loaded through Room has null here until it is set again.
    @Ignore
    @Expose
    @SerializedName("collectionInfo")
    public NftCollection collectionInfo;


    // Stored under the column name id, not collectionId, and queries must use that name.
    @ColumnInfo(name = "id")
    public int collectionId;
    @ColumnInfo(name = "collectionContractAddress")
    public String collectionContractAddress;
    @ColumnInfo(name = "balanceUpdatedAt")
    public long balanceUpdatedAt;

    // Plain setters for the key fields, without generated null checks
    public void setAccountId(@NonNull Integer accountId) {
        // A null passed in is stored unchecked, even though accountId is part of the primary key.
        this.accountId = accountId;
    }

    public void setNftData(@NonNull String nftData) {
        this.nftData = nftData;
    }

    public void setTokenAddress(@NonNull String tokenAddress) {
        this.tokenAddress = tokenAddress;
    }

    public void setNftId(@NonNull String nftId) {
        this.nftId = nftId;
    }

    public void setNetwork(@NonNull String network) {
        this.network = network;
    }

    // Both flags default to false when absent.
    public static class NftPreference {
        public boolean hide;
        public boolean favourite;
    }
}
