package com.walletconnect;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import quanolio.defi.wallet.activity.wallet.MainActivity;
import quanolio.defi.walletsdk.model.WalletNetWorkType;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;
import quanolio.defi.walletsdk.model.response.lightcone.GetCommonConfigResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetDappconifgResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetStaticConfigResponse;
import quanolio.defi.walletsdk.model.response.lightcone.NotificationResponse;

/**
 * The app's remote settings, each fetched from the backend's static config
 * (api/wallet/staticconfig) by name for the current network and kept in the preferences, so the
 * last answer holds until the next fetch: the layer-1 and layer-2 dapp directories ("dapp",
 * "l2dapp"), the network's common config ("common": feature switches, links, fee addresses),
 * the static config ("static": announcements and trading activities) and the campaign
 * notifications ("notification": banners and the campaign tags of markets and pools).
 * The one instance is an RemoteSettings, the name most screens ask for.
 */
public class WalletManager2 {

    // Kept in the app's shared preferences per network ("DAPP_CONFIG_Ethereum"), so they hold
    // before any wallet exists too.
    static final String DAPP_CONFIG = "DAPP_CONFIG_";
    static final String L2_DAPP_CONFIG = "L2_DAPP_CONFIG_";
    static final String COMMON_CONFIG = "NETWORK_COMMON_CONFIG_";
    static final String STATIC_CONFIG = "STATIC_CONFIG_";
    static final String NOTIFICATION_CONFIG = "NOTIFICATION_CONFIG_";

    /** Appended to the document pages' routes so they open in the app's theme. */
    public static String markdownSuffix = "?theme=light";

    static WalletManager2 instance;

    private final Context context;
    private final Gson gson = new Gson();
    private final Map<Integer, GetDappconifgResponse> dappConfigs = Collections.synchronizedMap(new HashMap<>());
    private JsonObject commonConfig;
    private GetCommonConfigResponse.CommonConfigData commonData;
    private GetStaticConfigResponse.StaticConfigData staticConfig;
    private NotificationResponse notificationConfig;

    /**
     * A trading market's mining activity: the period it runs and whether it has ended (RemoteSettings.a
     * holds the same under the short names a and d, with c for started).
     */
    public static class ActivityStatus extends RemoteSettings.a {
        public String activityPeriod;
        public boolean ended;

        public ActivityStatus(String period, boolean started, boolean ended) {
            this.a = period;
            this.c = started;
            this.d = ended;
            this.activityPeriod = period;
            this.ended = ended;
        }
    }

    public WalletManager2(Context context) {
        this.context = context;
    }

    public static synchronized WalletManager2 getInstance(Context context) {
        if (instance == null) {
            instance = new RemoteSettings(context.getApplicationContext());
        }
        return instance;
    }

    public static void setDarkTheme(boolean dark) {
        markdownSuffix = dark ? "?theme=dark" : "?theme=light";
        RemoteSettings.B = markdownSuffix;
    }

    // The dapp directory.

    /** Fetches the current network's dapp directory; DappConfigRefresh is posted when it came. */
    public void fetchDappConfig() {
        fetchDappConfig(1);
    }

    /**
     * Fetches the layer-1 (type 1) or layer-2 (type 2) dapp directory; DappConfigRefresh or
     * DappConfigRefresh2 is posted when it came.
     */
    public void fetchDappConfig(final int type) {
        fetch(type == 2 ? "l2dapp" : "dapp", type == 2 ? L2_DAPP_CONFIG : DAPP_CONFIG, json -> {
            dappConfigs.put(type == 2 ? 2 : 1, parseDappConfig(json));
            EventBus.getDefault().post(new EventBusBase(type == 2 ? EventBusType.DappConfigRefresh2 : EventBusType.DappConfigRefresh));
        });
    }

    public GetDappconifgResponse getDappConfig() {
        return getDappConfig(1);
    }

    public GetDappconifgResponse getDappConfig(int type) {
        int t = type == 2 ? 2 : 1;
        if (dappConfigs.get(t) == null) {
            dappConfigs.put(t, parseDappConfig(stored(t == 2 ? L2_DAPP_CONFIG : DAPP_CONFIG)));
        }
        return dappConfigs.get(t);
    }

    private GetDappconifgResponse parseDappConfig(String json) {
        if (StringUtils2.isEmpty(json)) return null;
        try {
            return gson.fromJson(json, GetDappconifgResponse.class);
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The comma list of tag keys the directory groups its dapps by ("" when none). */
    public String getDappTag() {
        GetDappconifgResponse config = getDappConfig();
        return config == null || config.tag == null ? "" : config.tag;
    }

    /** All dapps of the type's directory (2: layer 2, else layer 1), with their icon URLs. */
    public List<GetDappconifgResponse.DappData> getDappList(int dappType) {
        List<GetDappconifgResponse.DappData> list = new ArrayList<>();
        GetDappconifgResponse config = getDappConfig(dappType);
        if (config == null || config.dapps == null) return list;
        for (GetDappconifgResponse.DappData dapp : config.dapps) {
            if (dapp.tag == null) dapp.tag = "";
            if (dapp.iconUrl == null && dapp.iconId != null) {
                dapp.iconUrl = (config.iconBase == null ? "" : config.iconBase) + dapp.iconId;
            }
            dapp.dappType = dappType;
            list.add(dapp);
        }
        return list;
    }

    /** The dapps whose comma list of tags holds the tag (any case). */
    public List<GetDappconifgResponse.DappData> searchDappsByTag(String tag) {
        List<GetDappconifgResponse.DappData> found = new ArrayList<>();
        if (tag == null) return found;
        for (GetDappconifgResponse.DappData dapp : getDappList(1)) {
            for (String t : dapp.tag.split(",")) {
                if (t.trim().equalsIgnoreCase(tag.trim())) {
                    found.add(dapp);
                    break;
                }
            }
        }
        return found;
    }

    /** Whether the url belongs to a dapp of the shown layer's directory (same host). */
    public boolean isDappContractSupported(String url) {
        String host = hostOf(url);
        if (host.isEmpty()) return false;
        for (GetDappconifgResponse.DappData dapp : getDappList(MainActivity.currentLayer.equalsIgnoreCase(MainActivity.layer1Tag) ? 1 : 2)) {
            if (host.equals(hostOf(dapp.url))) return true;
        }
        return false;
    }

    /** Drops the copies held, so the next reads come from the (new) network's stored configs. */
    public void clearCachedDappConfigs() {
        dappConfigs.clear();
        commonConfig = null;
        commonData = null;
        staticConfig = null;
        notificationConfig = null;
    }

    // The network's common config.

    /** StaticConfigRefresh is posted when it came, as its switches decide what screens offer. */
    public void fetchNetworkCommonConfig() {
        fetchNetworkCommonConfig(() -> { });
    }

    /** As above; done runs (on a worker thread) once the answer, or its failure, is in. */
    public void fetchNetworkCommonConfig(Runnable done) {
        fetch("common", COMMON_CONFIG, json -> {
            commonConfig = parseObject(json);
            commonData = null;
            EventBus.getDefault().post(new EventBusBase(EventBusType.StaticConfigRefresh));
        }, done);
    }

    /** Fetches the announcements and activities; StaticConfigRefresh is posted when they came. */
    public void fetchStaticConfig() {
        fetch("static", STATIC_CONFIG, json -> {
            staticConfig = null;
            EventBus.getDefault().post(new EventBusBase(EventBusType.StaticConfigRefresh));
        });
    }

    /** Fetches the banners and campaign tags; NotificationJsonUpdate is posted when they came. */
    public void fetchNotificationConfig() {
        fetch("notification", NOTIFICATION_CONFIG, json -> {
            notificationConfig = null;
            EventBus.getDefault().post(new EventBusBase(EventBusType.NotificationJsonUpdate));
        });
    }

    /**
     * A feature named by the config's switch_config (a JSON object of name to value) is on only
     * when its switch says "true" or "on".
     */
    public boolean isFeatureEnabled(String name) {
        String value = getSwitch(name);
        return "true".equalsIgnoreCase(value) || "on".equalsIgnoreCase(value);
    }

    /** A switch is off only when the config says so, so everything runs before the first fetch. */
    public boolean isSwitchOff(String name) {
        String value = getSwitch(name);
        return "false".equalsIgnoreCase(value) || "off".equalsIgnoreCase(value);
    }

    public boolean isWalletEnabled(Context context) {
        return !isSwitchOff("wallet");
    }

    public boolean isDexEnabled(Context context) {
        return !isSwitchOff("dex") && isTradingSupported(context);
    }

    /** Layer-2 trading runs on Ethereum and its test networks (the test environment makes new wallets on Sepolia), unless the config turns it off. */
    public boolean isTradingSupported(Context context) {
        WalletNetWorkType network = AccountUtils.parseNetworkType(AccountUtils.getNetworkTypeName(context));
        return (network == WalletNetWorkType.Ethereum || network == WalletNetWorkType.Goerli || network == WalletNetWorkType.Sepolia) && !isSwitchOff("trade");
    }

    public boolean isNotTaikoNetwork(Context context) {
        return AccountUtils.parseNetworkType(AccountUtils.getNetworkTypeName(context)) != WalletNetWorkType.Taiko;
    }

    public boolean isLidoEnabled() {
        return isFeatureEnabled("lido");
    }

    public boolean isRocketPoolEnabled() {
        return isFeatureEnabled("rocket_pool");
    }

    public boolean isLeverageEthEnabled() {
        return isFeatureEnabled("leverage_eth");
    }

    public boolean isLayerSwapEnabled() {
        return isFeatureEnabled("layerswap");
    }

    /** The new gas estimate runs when new_gas_estimate_mode gives Android mode 1. */
    public boolean isNewGasEstimateEnabled() {
        GetCommonConfigResponse.CommonConfigDataChild2 mode = getCommonConfig().gasEstimateMode;
        return mode != null && mode.android == 1;
    }

    /** Whether the address is one of the network's fee collectors (fee_address, a comma list). */
    public boolean isFeeAddress(String address) {
        return isListed(getCommonConfig().feeAddress, address);
    }

    public String getOfficialLink() {
        return getString("", "officialLink");
    }

    /** The FAQ pages. */
    public String getHelpUrl() {
        return getString("", "faqUrl");
    }

    public String getFeedbackUrl() {
        return getString("", "feedbackUrl");
    }

    public String getRampUrl() {
        return getString("", "rampUrl");
    }

    public String getBridgeUrl() {
        return getString("", "bridgeUrlA6");
    }

    public String getContractUpgradeInstruction() {
        String local = getString("contractUpgradeInstruction", Locale.getDefault().getLanguage());
        return local.isEmpty() ? getString("contractUpgradeInstruction", "en") : local;
    }

    /** The chain's display name the config gives the network ("" when none). */
    public String getChainName(String network) {
        Map<String, String> names = getCommonConfig().networkAndChainName;
        String name = network == null || names == null ? null : names.get(network);
        return name == null ? "" : name;
    }

    /** The current wallet's address, as the receive and contact screens show it. */
    public String getAddress() {
        return AccountUtils.getContractWalletAddress(context);
    }

    /** The lowest ETH balance the share card quotes, from the config ("0" when none). */
    public String getAmount() {
        String amount = getString("", "shareMinEth");
        return amount.isEmpty() ? "0" : amount;
    }

    /** The static config: the announcements and trading activities (null before any fetch). */
    public GetStaticConfigResponse.StaticConfigData getPublicNotification() {
        if (staticConfig == null) {
            staticConfig = parse(stored(STATIC_CONFIG), GetStaticConfigResponse.StaticConfigData.class);
        }
        return staticConfig;
    }

    /** The banners and campaign tags (null before any fetch). */
    public NotificationResponse getNotificationConfig() {
        if (notificationConfig == null) {
            notificationConfig = parse(stored(NOTIFICATION_CONFIG), NotificationResponse.class);
        }
        return notificationConfig;
    }

    /**
     * The running campaigns of an area (type: orderbook, amm, market, swap or fiat) whose symbols
     * hold the name (a market, token or provider), any case.
     */
    public List<NotificationResponse.NotificationData> getCampaignNotifications(String name, String type) {
        List<NotificationResponse.NotificationData> found = new ArrayList<>();
        NotificationResponse config = getNotificationConfig();
        if (name == null || type == null || config == null || config.enData == null || config.enData.campaignTagConfig == null) {
            return found;
        }
        NotificationResponse.NotificationCampaignTagData tags = config.enData.campaignTagConfig;
        List<NotificationResponse.NotificationData> area = "orderbook".equalsIgnoreCase(type) ? tags.orderbook
                : "amm".equalsIgnoreCase(type) ? tags.amm
                : "market".equalsIgnoreCase(type) ? tags.market
                : "swap".equalsIgnoreCase(type) ? tags.swap
                : "fiat".equalsIgnoreCase(type) ? tags.fiat : null;
        for (NotificationResponse.NotificationData data : showing(area)) {
            if (data.symbol == null) continue;
            for (String symbol : data.symbol) {
                if (name.equalsIgnoreCase(symbol)) {
                    found.add(data);
                    break;
                }
            }
        }
        return found;
    }

    /** The running campaign of the provider (name) in the area (type), or null. */
    public NotificationResponse.NotificationData getCampaignNotification(String name, String type) {
        List<NotificationResponse.NotificationData> found = getCampaignNotifications(name, type);
        return found.isEmpty() ? null : found.get(0);
    }

    /** The entries whose show window (startShow to endShow, millis; 0 is open) holds now. */
    static List<NotificationResponse.NotificationData> showing(List<NotificationResponse.NotificationData> list) {
        List<NotificationResponse.NotificationData> found = new ArrayList<>();
        if (list == null) return found;
        long now = System.currentTimeMillis();
        for (NotificationResponse.NotificationData data : list) {
            if (data != null && (data.startShow == 0 || data.startShow <= now) && (data.endShow == 0 || now < data.endShow)) {
                found.add(data);
            }
        }
        return found;
    }

    // Fetching and reading.

    private String network() {
        return AccountUtils.getNetworkTypeName(context);
    }

    void fetch(String name, final String key, final java.util.function.Consumer<String> received) {
        fetch(name, key, received, () -> { });
    }

    void fetch(String name, final String key, final java.util.function.Consumer<String> received, Runnable done) {
        final String network = network();
        ApiClient.getInstance(context).getApi().getApi()
                .getStaticConfigForNetwork(name, network)
                .subscribeOn(IoScheduler.io())
                .subscribe(response -> {
                    if (response == null || response.resultInfo == null || !response.resultInfo.isSuccessful()
                            || response.data == null) {
                        return;
                    }
                    SharedPrefsManager.putValue(context, key + network, response.data);
                    received.accept(response.data);
                }, e -> done.run(), done);
    }

    private String stored(String key) {
        return (String) SharedPrefsManager.getValue(context, key + network(), "");
    }

    private <T> T parse(String json, Class<T> type) {
        if (StringUtils2.isEmpty(json)) return null;
        try {
            return gson.fromJson(json, type);
        } catch (RuntimeException e) {
            return null;
        }
    }

    JsonObject getConfig() {
        if (commonConfig == null) {
            commonConfig = parseObject(stored(COMMON_CONFIG));
        }
        return commonConfig;
    }

    /** The common config read into its model (every field null before any fetch). */
    GetCommonConfigResponse.CommonConfigData getCommonConfig() {
        if (commonData == null) {
            try {
                commonData = gson.fromJson(getConfig(), GetCommonConfigResponse.CommonConfigData.class);
            } catch (RuntimeException e) {
                commonData = gson.fromJson("{}", GetCommonConfigResponse.CommonConfigData.class);
            }
        }
        return commonData;
    }

    private String getSwitch(String name) {
        JsonObject switches = parseObject(getString("", "switch_config"));
        JsonElement value = switches.get(name);
        return value == null || !value.isJsonPrimitive() ? "" : value.getAsString();
    }

    /** Whether the address is one of a comma list of addresses, any case. */
    static boolean isListed(String list, String address) {
        if (StringUtils2.isEmpty(list) || StringUtils2.isEmpty(address)) return false;
        for (String entry : list.split(",")) {
            if (address.trim().equalsIgnoreCase(entry.trim())) return true;
        }
        return false;
    }

    private static JsonObject parseObject(String json) {
        if (StringUtils2.isNotEmpty(json)) {
            try {
                return JsonParser.parseString(json).getAsJsonObject();
            } catch (RuntimeException ignored) {
            }
        }
        return new JsonObject();
    }

    /** A string of the config, at group.name, or at name when group is empty; "" when absent. */
    private String getString(String group, String name) {
        JsonObject config = getConfig();
        if (!group.isEmpty()) {
            JsonElement g = config.get(group);
            if (g == null || !g.isJsonObject()) return "";
            config = g.getAsJsonObject();
        }
        JsonElement value = config.get(name);
        return value == null || !value.isJsonPrimitive() ? "" : value.getAsString();
    }

    static String hostOf(String url) {
        if (url == null) return "";
        String host = url.replaceFirst("^[a-zA-Z]+://", "");
        int end = host.indexOf('/');
        if (end >= 0) host = host.substring(0, end);
        return host.toLowerCase(Locale.ROOT);
    }

    /** The Android mode of new_gas_estimate_mode: 0 ignores the estimate, 1 uses it, others take the larger gas limit. */
    public int getGasEstimateMode() {
        GetCommonConfigResponse.CommonConfigDataChild2 mode = getCommonConfig().gasEstimateMode;
        return mode == null ? 0 : mode.android;
    }
}
