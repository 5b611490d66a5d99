package quanolio.defi.walletsdk.model.response.relay;

import android.util.ArrayMap;
import android.util.Pair;

import com.google.gson.Gson;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;
import com.walletconnect.HtmlEntityDecoder;
import com.walletconnect.TextChecks;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class NftMetaData {
    @SerializedName("base")
    @Expose
    public NftMetaDatabase base;

    @SerializedName("extra")
    @Expose
    public NftMetaDataExtra extra;

    @SerializedName("status")
    @Expose
    public int status;

    @SerializedName("nftId")
    @Expose
    public String nftId;

    @SerializedName("uri")
    @Expose
    public String uri;

    @SerializedName("tokenId")
    @Expose
    public String tokenId;

    @SerializedName("tokenAddress")
    @Expose
    public String tokenAddress;

    /**
     * Declared as Object, so Gson keeps whatever JSON shape arrives: a map, a list, a number or a
     * string.
     */
    @Expose
    @SerializedName("imageSize")
    public Object imageSize;

    public long refreshTime = 0L;

    public static class NftMetaDataExtra {

        @SerializedName("minter")
        @Expose
        public String minter;

        @SerializedName("attributes")
        @Expose
        public String attributes;

        @SerializedName("imageData")
        @Expose
        public String imageData;

        @SerializedName("animationUrl")
        @Expose
        public String animationUrl;

        @SerializedName("youtubeUrl")
        @Expose
        public String youtubeUrl;

        @SerializedName("backgroundColor")
        @Expose
        public String backgroundColor;

        @SerializedName("externalUrl")
        @Expose
        public String externalUrl;
    }

    public static class NftMetaDatabase {

        @SerializedName("name")
        @Expose
        @Deprecated
        public String name;

        @SerializedName("description")
        @Expose
        @Deprecated
        public String description;

        @SerializedName("decimals")
        @Expose
        public String decimals;

        @SerializedName("properties")
        @Expose
        public String properties;

        @SerializedName("image")
        @Expose
        public String image;

        @SerializedName("createdAt")
        @Expose
        public long createdAt;

        @SerializedName("updatedAt")
        @Expose
        public long updatedAt;

        private String nameShow;

        private String descriptionShow;

        private List<Pair<String, String>> propertiesList;

        /**
         * Computed once and cached. Later changes to description are not reflected. The TextChecks.isEmpty
         * branch caches an empty string rather than null, so it is not recomputed.
         */
        public String getDescriptionShow() {
            if (descriptionShow == null) {
                if (TextChecks.isEmpty(description)) {
                    descriptionShow = "";
                } else {
                    descriptionShow = HtmlEntityDecoder.decode(description);
                }
            }
            return descriptionShow;
        }

        /**
         * Computed once and cached like getDescriptionShow. The TextChecks.isEmpty branch caches an empty
         * string, and later changes to name are not reflected.
         */
        public String getNameShow() {
            if (nameShow == null) {
                if (TextChecks.isEmpty(name)) {
                    nameShow = "";
                } else {
                    nameShow = HtmlEntityDecoder.decode(name);
                }
            }
            return nameShow;
        }

        /**
         * Parses properties as a JSON object into (key, value) pairs once, then reuses the cached
         * list. If the TextChecks.isNotEmpty check fails, parsing throws, or Gson yields null, the result is an
         * immutable empty list.
         */
        public List<Pair<String, String>> getPropertiesMap() {
            if (propertiesList == null) {
                ArrayMap map = null;
                if (TextChecks.isNotEmpty(properties)) {
                    try {
                        map = new Gson().fromJson(properties, ArrayMap.class);
                    } catch (Exception e) {
                        // unparsable properties are treated as absent
                    }
                }
                if (map == null) {
                    propertiesList = Collections.emptyList();
                } else {
                    // Pair order follows ArrayMap iteration, which is not necessarily the order in
                    // the JSON text.
                    propertiesList = new ArrayList<>();
                    Set<Map.Entry> entries = map.entrySet();
                    for (Map.Entry entry : entries) {
                        // Keys and values are cast to String outside the try above. A property
                        // whose JSON value is a number, array or object is skipped.
                        if (entry.getValue() != null && !(entry.getValue() instanceof String)) {
                            continue;
                        }
                        String key = HtmlEntityDecoder.decode((String) entry.getKey());
                        String value = HtmlEntityDecoder.decode((String) entry.getValue());
                        propertiesList.add(Pair.create(key, value));
                    }
                }
            }
            return propertiesList;
        }

    }

}
