/*
 * Gson model for a task list: base strings for icons and titles, a rules URL, and items that each
 * carry a template ID, order number, texts, icon ID and description URL.
 */
package quanolio.defi.walletsdk.model.response.lightcone;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class GetTaikoTaskConfigResponse implements Serializable {
    @SerializedName("iconBase")
    @Expose
    public String iconBase;

    @SerializedName("titleBase")
    @Expose
    public String titleBase;

    @SerializedName("rulesUrl")
    @Expose
    public String rulesUrl;

    @SerializedName("data")
    @Expose
    public List<GetTaikoTaskConfigItem> data;

    public static class GetTaikoTaskConfigItem implements Serializable {
        @SerializedName("templateId")
        @Expose
        public String templateId;
        @SerializedName("orderNumber")
        @Expose
        public int orderNumber;
        @SerializedName("title")
        @Expose
        public String title;
        @SerializedName("desc")
        @Expose
        public String desc;
        /**
         * The wire keys iconId and descUrl land in fields named icon and url.
         */
        @SerializedName("iconId")
        @Expose
        public String icon;
        @SerializedName("descUrl")
        @Expose
        public String url;

        public int status = 2;
    }
}
