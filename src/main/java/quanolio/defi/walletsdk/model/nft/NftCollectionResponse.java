/*
 * Gson maps the JSON keys in each SerializedName to these fields: a list of collections, each
 * paired with a count, plus totalNum; Lombok's Data adds the accessors.
 */
package quanolio.defi.walletsdk.model.nft;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Data;

@Data
public class NftCollectionResponse {
    @SerializedName("collections")
    public List<CollectionsData> collections;
    @SerializedName("totalNum")
    public int totalNum;
    @Data
    public static class CollectionsData {
        @SerializedName("collection")
        public NftCollection collection;
        @SerializedName("count")
        public int count;
    }
}
