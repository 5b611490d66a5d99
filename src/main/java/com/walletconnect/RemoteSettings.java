package com.walletconnect;

import android.content.Context;

import com.google.gson.JsonElement;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;
import quanolio.defi.walletsdk.model.response.lightcone.GetCommonConfigResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetDappconifgResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetStaticConfigResponse;
import quanolio.defi.walletsdk.model.response.lightcone.NotificationResponse;

/**
 * WalletManager2 (the app's remote settings) under the short names most screens call: the
 * feature switches, links and addresses of the network's common config, the announcements and
 * trading activities of the static config, the campaign banners and tags, and the dapp
 * directories.
 */
public class RemoteSettings extends WalletManager2 {

    /** The document pages' theme suffix; WalletManager2.setDarkTheme keeps it. */
    public static String B = markdownSuffix;

    /**
     * A market's trading activity: its period text (a, "" when there is none), whether it has
     * started (c), whether it has ended (d) and its page link (b).
     */
    public static class a {
        public String a = "";
        public boolean c;
        public boolean d;
        /** The activity's page link (its English link), null when there is no activity. */
        public String b;
    }

    RemoteSettings(Context context) {
        super(context);
    }

    public static RemoteSettings get(Context context) {
        return (RemoteSettings) getInstance(context);
    }

    // Switches.

    public boolean S0(String name) {
        return isFeatureEnabled(name);
    }

    public boolean L0(String name) {
        return isFeatureEnabled(name);
    }

    public boolean J0(String name) {
        return isSwitchOff(name);
    }

    /** The fee-paying ramp (ETH, USDC and LRC) for accounts that never paid their first update. */
    public boolean u() {
        return isFeatureEnabled("ramp_fee");
    }

    public boolean t() {
        return isNewGasEstimateEnabled();
    }

    /** Liquid staking (the LIDO and ROCKETPOOL markets). */
    public boolean v0() {
        return isFeatureEnabled("staking");
    }

    public boolean G0() {
        return isLidoEnabled();
    }

    public boolean O0() {
        return isRocketPoolEnabled();
    }

    /** Leveraged ETH (the CIAN markets). */
    public boolean t0() {
        return isLeverageEthEnabled();
    }

    /** Dual investment (the PIONEX markets). */
    public boolean w0() {
        return isFeatureEnabled("dual");
    }

    public boolean s0() {
        return isFeatureEnabled("amm");
    }

    public boolean H0() {
        return isFeatureEnabled("lrc_staking");
    }

    /** Buying and selling with fiat on layer 1. */
    public boolean K0() {
        return isFeatureEnabled("l1_fiat");
    }

    /** The Taiko task tab. */
    public boolean T0() {
        return isFeatureEnabled("taiko_task");
    }

    public boolean l1() {
        return isLayerSwapEnabled();
    }

    /** Layer-2 trading on this network (red packets and the layer-2 account need it). */
    public boolean D0(Context context) {
        return isDexEnabled(context);
    }

    public boolean C0(Context context) {
        return !isSwitchOff("nft");
    }

    public boolean N0(Context context) {
        return isDexEnabled(context) && !isSwitchOff("red_packet");
    }

    public boolean x0(Context context) {
        return isDexEnabled(context) && !isSwitchOff("fee_reward");
    }

    /** ENS names, on the Ethereum networks only. */
    public boolean V0(Context context) {
        return AccountUtils.isEthereumFamilyNetwork(context) && !isSwitchOff("ens");
    }

    // Links and lists of the common config.

    public String e0() {
        return getOfficialLink();
    }

    /** The support page. */
    public String P() {
        return getFeedbackUrl();
    }

    /** The FAQ pages. */
    public String r0() {
        return getHelpUrl();
    }

    /** The ramp widget's host. */
    public String f0() {
        return getRampUrl();
    }

    public String M() {
        return common("download_app_link");
    }

    public String Z() {
        return common("moonpay_buy_currencies");
    }

    public String Y() {
        return common("moonpay_key_android");
    }

    /** "true" when wallets not yet deployed may connect to web dapps. */
    public String B() {
        return common("counter_factual_connect_web");
    }

    /** The web dapps (comma list) a wallet not yet deployed may connect to. */
    public String C() {
        return common("counter_factual_connect_web_urls");
    }

    /** The domains (comma list) whose dapps are not opened in the dapp browser. */
    public String G() {
        return common("dapp_provider_not_browser");
    }

    /** The dapps (comma list) whose sign requests are whitelisted. */
    public String q0() {
        return common("walletconnect_sign_with_suffix");
    }

    /** Whether the WalletConnect peer is one of the web dapps old wallet versions can't serve. */
    public boolean U0(String peerUrl) {
        String list = common("walletconnect_not_support_web");
        if (StringUtils2.isEmpty(list)) return false;
        for (String entry : list.split(",")) {
            if (isHostOrSubdomain(peerUrl, entry)) return true;
        }
        return false;
    }

    public GetCommonConfigResponse.LuckyTokenConfig V() {
        return getCommonConfig().luckyTokenConfig;
    }

    /** The ENS registration fee the receive screens quote. */
    public String O() {
        return getAmount();
    }

    public boolean A0(String address) {
        return isFeeAddress(address);
    }

    /** The wallet's transaction-fee collector (hebao_transaction_fee_address, a comma list). */
    public boolean B0(String address) {
        return isListed(getCommonConfig().transactionFeeAddress, address);
    }

    /** NFT contracts whose items are refreshed while shown (nft_refresh_address, a comma list). */
    public boolean I0(String address) {
        return isListed(getCommonConfig().nftRefreshAddress, address);
    }

    private String common(String key) {
        JsonElement value = getConfig().get(key);
        return value == null || !value.isJsonPrimitive() ? "" : value.getAsString();
    }

    // Static config and campaigns.

    public GetStaticConfigResponse.StaticConfigData g0() {
        return getPublicNotification();
    }

    public GetStaticConfigResponse.AnnouncementData v(int index) {
        GetStaticConfigResponse.StaticConfigData data = g0();
        if (data == null || data.announcement == null || index < 0 || index >= data.announcement.size()) return null;
        return data.announcement.get(index);
    }

    /** The home page's banners whose show window holds now. */
    public List<NotificationResponse.NotificationData> c0() {
        NotificationResponse config = getNotificationConfig();
        return showing(config == null || config.enData == null ? null : config.enData.notifications);
    }

    public List<NotificationResponse.NotificationData> x(String name, String type) {
        return getCampaignNotifications(name, type);
    }

    public NotificationResponse.NotificationData w(String name, String type) {
        return getCampaignNotification(name, type);
    }

    /** The activity of the type ("swap_mining", "amm_mining") listing the market, or null. */
    public GetStaticConfigResponse.ActivityData W(String type, String market) {
        GetStaticConfigResponse.StaticConfigData data = g0();
        if (data == null || data.activityData == null || market == null) return null;
        for (GetStaticConfigResponse.ActivityData activity : data.activityData) {
            if (activity == null || !String.valueOf(type).equalsIgnoreCase(activity.type) || activity.pairs == null) continue;
            for (String pair : activity.pairs) {
                if (market.equalsIgnoreCase(pair)) return activity;
            }
        }
        return null;
    }

    /**
     * The market's activity status, never null: its period ("start - end" of since and until,
     * epoch seconds), started once since has passed and ended once until has; an empty period
     * when the market has no activity.
     */
    public ActivityStatus X(String type, String market) {
        GetStaticConfigResponse.ActivityData activity = W(type, market);
        if (activity == null) return new ActivityStatus("", false, false);
        long now = System.currentTimeMillis() / 1000;
        ActivityStatus status = new ActivityStatus(DateFormatUtils.formatTimeRange(activity.since, activity.until), now >= seconds(activity.since), now > seconds(activity.until));
        status.b = LocaleHelper.getEnglishText(activity.link);
        return status;
    }

    private static long seconds(String text) {
        try {
            return Long.parseLong(text.trim());
        } catch (RuntimeException e) {
            return 0;
        }
    }

    // Fetching.

    /** Fetches the common config, the static config and the campaigns of the current network. */
    public void p1() {
        fetchNetworkCommonConfig();
        fetchStaticConfig();
        fetchNotificationConfig();
    }

    /** Drops the configs held, so the next reads come from the current network's. */
    public void q1() {
        clearCachedDappConfigs();
    }

    public void n1() {
        fetchDappConfig(1);
    }

    public void o1() {
        fetchDappConfig(2);
    }

    /** Asks the Taiko task screens to reload their task info. */
    public void s1() {
        EventBus.getDefault().post(new EventBusBase(EventBusType.TaikoTaskConfigRefresh));
    }

    // The dapp directories.

    public List<GetDappconifgResponse.DappData> D(int type) {
        return getDappList(type);
    }

    /** The directory's dapp of the page (same URL, any case, trailing "/" aside), or null. */
    public GetDappconifgResponse.DappData F(int type, String url) {
        if (url == null) return null;
        for (GetDappconifgResponse.DappData dapp : getDappList(type)) {
            if (dapp.url != null && trim(dapp.url).equalsIgnoreCase(trim(url))) return dapp;
        }
        return null;
    }

    private static String trim(String url) {
        String u = url.trim();
        return u.endsWith("/") ? u.substring(0, u.length() - 1) : u;
    }

    /** Dapp pages open over https only. */
    public boolean q(String url) {
        return StringUtils2.isNotEmpty(url) && !url.trim().toLowerCase().startsWith("http://");
    }

    /** Reads the dapp's tag pages (tagUrl: tag to URL) into tagUrlMap. */
    public static void readTagUrls(Context context, GetDappconifgResponse.DappData dapp) {
        if (dapp == null) return;
        HashMap<String, String> map = new HashMap<>();
        if (dapp.tagUrl != null) {
            for (Map.Entry<String, JsonElement> e : dapp.tagUrl.entrySet()) {
                if (e.getValue().isJsonPrimitive()) map.put(e.getKey(), e.getValue().getAsString());
            }
        }
        dapp.tagUrlMap = map;
    }

    /** The page of the dapp to open: its tag's page when it has one, else its URL. */
    public static String getTagPage(GetDappconifgResponse.DappData dapp, String tag) {
        if (StringUtils2.isNotEmpty(tag) && dapp.tagUrlMap != null && StringUtils2.isNotEmpty(dapp.tagUrlMap.get(tag))) {
            return dapp.tagUrlMap.get(tag);
        }
        return dapp.url;
    }

    /** Whether the url's host is the entry's host or one of its subdomains. */
    public static boolean isHostOrSubdomain(String url, String entry) {
        String host = hostOf(url);
        String domain = hostOf(entry == null ? null : entry.trim());
        return !host.isEmpty() && !domain.isEmpty() && (host.equals(domain) || host.endsWith("." + domain));
    }

    // Pages.

    /** The dual investment guide in the language, a document page of the official site. */
    public static String getDualInvestGuideUrl(String language) {
        String site = instance == null ? "" : instance.getOfficialLink();
        return site + "/#/document/dual_investment_" + language + B;
    }

    public static String getStaticUrl() {
        return QuanolioApiConfig.getStaticUrl();
    }

    /** The site the document pages come from. */
    public static String getDocumentSite(Context context) {
        return get(context).e0();
    }

    /** A banner's page in the app's theme. */
    public static String getThemedBannerUrl(String url) {
        if (StringUtils2.isEmpty(url)) return url;
        return url.contains("?") ? url + "&" + B.substring(1) : url + B;
    }
}
