/*
 * Gson- and Lombok-backed model of one tagged group of dapps: the group's tag, display name and
 * icon base, plus its DappData entries. Both classes implement Serializable so a whole group can
 * go through Java serialization.
 */
package quanolio.defi.walletsdk.model.response.lightcone;

import com.google.gson.JsonObject;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

@Data
@Builder
@AllArgsConstructor
public class GetDappconifgResponse implements Serializable {
    @Expose
    @SerializedName("tag")
    public String tag;
    @Expose
    @SerializedName("tagName")
    public String tagName;
    @Expose
    @SerializedName("iconBase")
    public String iconBase;
    @Expose
    @SerializedName("dapps")
    public List<DappData> dapps;

    public static class DappData implements Serializable {
        @Expose
        @SerializedName("name")
        public String name;
        @Expose
        @SerializedName("iconId")
        public String iconId;
        @Expose
        @SerializedName("url")
        public String url;
        @Expose
        @SerializedName("tag")
        public String tag;
        @Expose
        @SerializedName("desc")
        public String desc;
        /**
         * Kept as a raw JsonObject so any keys pass through unmapped; tagUrlMap offers a plain
         * string map form.
         */
        @Expose
        @SerializedName("tagUrl")
        public JsonObject tagUrl;
        @Expose
        @SerializedName("hasBorder")
        public boolean hasBorder;

        public String iconUrl;

        public int dappType;

        public HashMap<String, String> tagUrlMap;
    }
}
