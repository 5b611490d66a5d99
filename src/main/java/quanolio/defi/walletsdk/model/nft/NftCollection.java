/*
 * Maps an NFT collection owned by one account on one network to both a Gson JSON shape and a Room
 * table, with a four-part composite key. CachedData and TimesData are flattened into the same row
 * under column prefixes, while nfts and maxNftUpdateTime are held in memory only. emptyCollection
 * builds a placeholder from a BalanceNft when no collection record is available. getNameShow and
 * getDescriptionShow turn the raw name and description into display text and keep the result.
 */
package quanolio.defi.walletsdk.model.nft;

import androidx.annotation.NonNull;
import androidx.room.ColumnInfo;
import androidx.room.Embedded;
import androidx.room.Entity;
import androidx.room.Ignore;

import com.google.gson.annotations.SerializedName;
import com.walletconnect.Amounts;
import com.walletconnect.HtmlEntityDecoder;
import com.walletconnect.TextChecks;

import java.util.ArrayList;
import java.util.List;

import quanolio.defi.walletsdk.model.response.relay.BalanceNft;
import lombok.Data;

@lombok.NoArgsConstructor
@Data
@Entity(primaryKeys = {"id", "contractAddress", "accountId", "network"})
public class NftCollection {

    @NonNull
    @SerializedName("accountId")
    @ColumnInfo(name = "accountId")
    public Integer accountId;

    @NonNull
    @SerializedName("network")
    @ColumnInfo(name = "network")
    public String network;

    // emptyCollection sets this to -1.
    @SerializedName("id")
    @ColumnInfo(name = "id")
    @NonNull
    public int id;

    @NonNull
    @SerializedName("owner")
    @ColumnInfo(name = "owner")
    public String owner;

    // Raw text for display goes through getNameShow, which decodes it or builds a fallback when
    // empty.
    @NonNull
    @SerializedName("name")
    @ColumnInfo(name = "name")
    @Deprecated
    public String name;

    @NonNull
    @SerializedName("contractAddress")
    @ColumnInfo(name = "contractAddress")
    public String contractAddress;

    @NonNull
    @SerializedName("collectionAddress")
    @ColumnInfo(name = "collectionAddress")
    public String collectionAddress;

    @NonNull
    @SerializedName("baseUri")
    @ColumnInfo(name = "baseUri")
    public String baseUri;

    @NonNull
    @SerializedName("nftFactory")
    @ColumnInfo(name = "nftFactory")
    public String nftFactory;

    // Raw text for display goes through getDescriptionShow.
    @NonNull
    @SerializedName("description")
    @ColumnInfo(name = "description")
    @Deprecated
    public String description;

    @NonNull
    @SerializedName("avatar")
    @ColumnInfo(name = "avatar")
    public String avatar;

    @NonNull
    @SerializedName("banner")
    @ColumnInfo(name = "banner")
    public String banner;

    @NonNull
    @SerializedName("thumbnail")
    @ColumnInfo(name = "thumbnail")
    public String thumbnail;

    @NonNull
    @SerializedName("tileUri")
    @ColumnInfo(name = "tileUri")
    public String tileUri;

    // Stored as cached_avatar, cached_banner and so on; the prefix keeps them apart from the
    // top-level avatar, banner, tileUri and thumbnail columns.
    @SerializedName("cached")
    @Embedded(prefix = "cached_")
    public CachedData cached;

    @NonNull
    @SerializedName("deployStatus")
    @ColumnInfo(name = "deployStatus")
    public String deployStatus;

    @NonNull
    @SerializedName("nftType")
    @ColumnInfo(name = "nftType")
    public String nftType;

    @SerializedName("times")
    @Embedded(prefix = "times_")
    public TimesData times;

    // Not persisted; emptyCollection sets it to an empty list, and otherwise it stays null until
    // filled.
    @Ignore
    public List<BalanceNft> nfts;

    // Not persisted; stays 0 unless set.
    @Ignore
    public long maxNftUpdateTime;

    // Null means not yet computed by getNameShow.
    private String nameShow;

    private String descriptionShow;

    // For a BalanceNft with accountId 3 it yields accountId 3, the same network and nftType,
    // contractAddress taken from tokenAddress, id -1, deployStatus "DEPLOYED", and "" for every
    // other string, so getNameShow later returns "Unknown-" plus the shortened address.
    public static NftCollection emptyCollection(BalanceNft nft) {
        var collection = new NftCollection();
        collection.accountId = nft.accountId;
        collection.network = nft.network;
        collection.id = -1;
        collection.owner = "";
        collection.name = "";
        collection.contractAddress = nft.tokenAddress;
        collection.collectionAddress = "";

        collection.baseUri = "";
        collection.nftFactory = "";
        collection.description = "";
        collection.avatar = "";
        collection.banner = "";

        collection.thumbnail = "";
        collection.tileUri = "";

        // CachedData strings start as null, so each one is set to "" here.
        var cached = new CachedData();
        cached.banner = "";
        cached.thumbnail = "";
        cached.tileUri = "";
        cached.avatar = "";
        collection.cached = cached;

        collection.deployStatus = "DEPLOYED";
        collection.nftType = nft.nftType;

        // Both timestamps stay at the long default of 0.
        collection.times = new TimesData();

        collection.nfts = new ArrayList<>();

        return collection;
    }

    // Computed once and kept; later changes to name do not update it. When TextChecks.isEmpty(name) holds, the
    // fallback is "Unknown-" plus Amounts.shortenAddress(contractAddress).
    public String getNameShow() {
        if (nameShow == null) {
            if (TextChecks.isEmpty(name)) {
                nameShow = "Unknown-" + Amounts.shortenAddress(contractAddress);
            } else {
                nameShow = HtmlEntityDecoder.decode(name);
            }
        }
        return nameShow;
    }

    // The pattern matches getNameShow, except an empty description yields "" with no fallback; the
    // first result is kept even if description changes later.
    public String getDescriptionShow(){
        if(descriptionShow==null){
            if(TextChecks.isEmpty(description)){
                descriptionShow="";
            }else{
                descriptionShow=HtmlEntityDecoder.decode(description);
            }
        }
        return descriptionShow;
    }

    // createdAt and updatedAt are stored as times_createdAt and times_updatedAt.
    @Data
    public static class TimesData {
        @SerializedName("createdAt")
        public long createdAt;
        @SerializedName("updatedAt")
        public long updatedAt;
    }

    @Data
    public static class CachedData {

        @SerializedName("avatar")
        public String avatar;

        @SerializedName("banner")
        public String banner;

        @SerializedName("tileUri")
        public String tileUri;

        @SerializedName("thumbnail")
        public String thumbnail;

    }
}
