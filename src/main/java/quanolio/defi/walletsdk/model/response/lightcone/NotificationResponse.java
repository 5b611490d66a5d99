/*
 * Gson model for notification and campaign content. It holds an en block with NotificationData
 * lists for notifications, activities and invest items plus per-tag campaign lists, a prev block
 * with an end date, and an Invest tree of enable flags with Android version bounds. Every list
 * reuses the same NotificationData shape, so a field added there appears in every list. Lombok
 * @Data adds accessors and @Builder adds a builder. The invest field and the whole Invest tree
 * carry no @Expose, so they are read only by a Gson instance that accepts unannotated fields.
 */
package quanolio.defi.walletsdk.model.response.lightcone;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

import lombok.Builder;
import lombok.Data;

@Data
@Builder
public class NotificationResponse {


    /**
     * Compile-time constant strings grouped by prefix: TYPE_, INVEST_TYPE_ and BAHAVIOR_. Java
     * inlines them into the classes that use them, so changing a value requires rebuilding those
     * classes too.
     */
    public static final String TYPE_PROTOCOL = "protocol";
    public static final String TYPE_ACTIVITY = "activity";
    public static final String INVEST_TYPE_DEFI = "STAKE";
    public static final String INVEST_TYPE_DUAL = "DUAL";
    public static final String INVEST_TYPE_STAKE_LRC = "STAKELRC";
    public static final String INVEST_TYPE_LEVERAGE_ETH = "LeverageETH";
    public static final String INVEST_TYPE_AMM = "AMM";

    public static final String BAHAVIOR_LINK = "link";
    public static final String BAHAVIOR_TIPS = "tooltips";

    /**
     * Assigns the three instance fields; the static constants are not object state, so no other
     * field needs a value.
     */
    public NotificationResponse(NotificationResponseData enData, NotificationResponsePrevData prev, Invest invest) {
        this.enData = enData;
        this.prev = prev;
        this.invest = invest;
    }

    /**
     * Unannotated field names double as JSON keys, so STAKE is read from an upper-case STAKE key.
     * Stake and InvestAdvice differ only by Stake's project field.
     */
    public static
    class Invest {
        public List<InvestAdvice> investAdvice;
        public List<Stake> STAKE;

        public static
        class Stake {
            public String type;
            public String project;
            public String versionAndroidMin;
            public String versionAndroidMax;
            public boolean enable;
        }

        public static
        class InvestAdvice {
            public String type;
            public String versionAndroidMin;
            public String versionAndroidMax;
            public boolean enable;
        }
    }


    @Expose
    @SerializedName(value = "en")
    public NotificationResponseData enData;

    @Expose
    @SerializedName(value = "prev")
    public NotificationResponsePrevData prev;

    public Invest invest;

    public static class NotificationResponseData {

        @Expose
        @SerializedName(value = "notifications")
        public List<NotificationData> notifications;

        @Expose
        @SerializedName(value = "activities")
        public List<NotificationData> activities;

        /**
         * Holds NotificationData entries, not the top-level Invest type that shares the name.
         */
        @Expose
        @SerializedName(value = "invest")
        public List<NotificationData> invest;

        @Expose
        @SerializedName(value = "campaignTagConfig")
        public NotificationCampaignTagData campaignTagConfig;
    }


    public static class NotificationResponsePrevData {
        @Expose
        @SerializedName(value = "endDate")
        public String endDate;
    }

    public static class NotificationData {

        @Expose
        @SerializedName(value = "type")
        public String type;


        /**
         * Version bounds are kept as the strings received; nothing here compares them.
         */
        @Expose
        @SerializedName(value = "versionAndroidMin")
        public String versionAndroidMin;

        @Expose
        @SerializedName(value = "version")
        public String version;

        @Expose
        @SerializedName(value = "versionAndroidMax")
        public String versionAndroidMax;

        /**
         * Primitive long, so an absent startShow or endShow reads as 0.
         */
        @Expose
        @SerializedName(value = "startShow")
        public long startShow;

        @Expose
        @SerializedName(value = "endShow")
        public long endShow;

        @Expose
        @SerializedName(value = "name")
        public String name;

        @Expose
        @SerializedName(value = "title")
        public String title;

        @Expose
        @SerializedName(value = "content")
        public String content;

        @Expose
        @SerializedName(value = "banner")
        public String banner;

        @Expose
        @SerializedName(value = "bannerMobile")
        public String bannerMobile;

        @Expose
        @SerializedName(value = "bannerLaptop")
        public String bannerLaptop;

        @Expose
        @SerializedName(value = "bannerDark")
        public String bannerDark;

        @Expose
        @SerializedName(value = "behavior")
        public String behavior;

        @Expose
        @SerializedName(value = "link")
        public String link;

        @Expose
        @SerializedName(value = "linkAndroid")
        public String linkAndroid;

        @Expose
        @SerializedName(value = "iconSource")
        public String iconSource;

        @Expose
        @SerializedName(value = "description1")
        public String description1;

        @Expose
        @SerializedName(value = "description2")
        public String description2;

        @Expose
        @SerializedName(value = "appRouter")
        public String appRouter;

        @Expose
        @SerializedName(value = "linkRule")
        public String linkRule;

        /**
         * The field symbol is read from the plural JSON key symbols.
         */
        @Expose
        @SerializedName(value = "symbols")
        public List<String> symbol;

        @Expose
        @SerializedName(value = "network")
        public String network;

        @Expose
        @SerializedName(value = "color")
        public String color;
    }


    /**
     * Upper-case JSON keys map to lower-case fields, and each tag's list reuses NotificationData.
     */
    public static class NotificationCampaignTagData {

        @Expose
        @SerializedName(value = "ORDERBOOK")
        public List<NotificationData> orderbook;

        @Expose
        @SerializedName(value = "AMM")
        public List<NotificationData> amm;

        @Expose
        @SerializedName(value = "MARKET")
        public List<NotificationData> market;

        @Expose
        @SerializedName(value = "SWAP")
        public List<NotificationData> swap;

        @Expose
        @SerializedName(value = "FIAT")
        public List<NotificationData> fiat;
    }


}
