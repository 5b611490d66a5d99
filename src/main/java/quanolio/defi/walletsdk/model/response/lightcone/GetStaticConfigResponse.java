/*
 * Gson model for static configuration: the shared ResultInfo plus a string payload, with nested
 * types for new pairs and pools, announcements, activities and LanguageContent texts.
 */
package quanolio.defi.walletsdk.model.response.lightcone;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;

@Data
@Builder
@AllArgsConstructor
public class GetStaticConfigResponse {

    @Expose
    @SerializedName("resultInfo")
    public ResultInfo resultInfo;

    /**
     * Typed as String, so the JSON value under "data" must itself be a string; Gson fails on an
     * object here.
     */
    @Expose
    @SerializedName("data")
    public String data;

    /**
     * Groups new pairs and pools, notifications, activities, and localized server status and
     * title, mapped from snake_case wire keys where the JSON uses them.
     */
    public class StaticConfigData {

        @Expose
        @SerializedName("new_pairs")
        public List<String> newPairs;

        @Expose
        @SerializedName("new_pools")
        public List<String> newPools;

        @Expose
        @SerializedName("notifications")
        public List<AnnouncementData> announcement;

        @Expose
        @SerializedName("activities")
        public List<ActivityData> activityData;

        @Expose
        @SerializedName("server_status")
        public LanguageContent serverStatus;

        @Expose
        @SerializedName("title")
        public LanguageContent title;

        @Expose
        @SerializedName("image")
        public String image;
    }

    /**
     * Static nested with an implicit no-arg constructor, so Gson runs the field initializers and
     * uid stays "0" when the JSON has no uid key.
     */
    public static class AnnouncementData {

        @Expose
        @SerializedName("uid")
        public String uid = "0";

        @Expose
        @SerializedName("since")
        public String since;// 上架时间
        @Expose
        @SerializedName("canClose")
        public String canClose; // 是否可以关闭
        @Expose
        @SerializedName("show_on_wallet_status")
        public String showOnWalletStatus;
        @Expose
        @SerializedName("unusable_network_show")
        public String unusable_network;
        @Expose
        @SerializedName("appRouter")
        public String appRouter;
        @Expose
        @SerializedName("name")
        public LanguageContent name;
        @Expose
        @SerializedName("link")
        public LanguageContent link;
        @Expose
        @SerializedName("content")
        public LanguageContent content;
    }

    /**
     * One activity: localized name, content and link, a since/until window kept as raw strings, a
     * type, and the pairs it covers.
     */
    public class ActivityData {
        @Expose
        @SerializedName("name")
        public LanguageContent name;

        @Expose
        @SerializedName("since")
        public String since;

        @Expose
        @SerializedName("until")
        public String until;

        @Expose
        @SerializedName("type")
        public String type;

        @Expose
        @SerializedName("pairs")
        public List<String> pairs;

        @Expose
        @SerializedName("official_pairs")
        public List<String> officialPairs;

        /**
         * Declared as List<Object>, so Gson fills it with its default types: maps for objects,
         * doubles for numbers, plus strings and lists.
         */
        @Expose
        @SerializedName("config")
        public List<Object> config;

        @Expose
        @SerializedName("totalRank")
        public String totalRank;

        @Expose
        @SerializedName("content")
        public LanguageContent content;

        @Expose
        @SerializedName("link")
        public LanguageContent link;
    }

}
