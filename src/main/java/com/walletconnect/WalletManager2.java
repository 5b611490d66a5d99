package com.walletconnect;

import android.content.Context;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import quanolio.defi.walletsdk.model.WalletNetWorkType;
import quanolio.defi.walletsdk.model.eventbusData.EventBusBase;
import quanolio.defi.walletsdk.model.eventbusData.EventBusType;
import quanolio.defi.walletsdk.model.response.lightcone.GetDappconifgResponse;
import quanolio.defi.walletsdk.model.response.lightcone.GetStaticConfigResponse;
import quanolio.defi.walletsdk.model.response.lightcone.NotificationResponse;

/**
 * The app's remote settings: the dapp directory and the network's common config (feature
 * switches, links, fee addresses, notices), both fetched from the backend's static config
 * (api/wallet/staticconfig) for the current network and kept in the preferences, so the last
 * answer holds until the next fetch.
 */
public class WalletManager2 {

    // Kept in the app's shared preferences per network ("DAPP_CONFIG_Ethereum"), so they hold
    // before any wallet exists too.
    static final String DAPP_CONFIG = "DAPP_CONFIG_";
    static final String COMMON_CONFIG = "NETWORK_COMMON_CONFIG_";

    /** Appended to the document pages' routes so they open in the app's theme. */
    public static String markdownSuffix = "?theme=light";

    private static WalletManager2 instance;

    private final Context context;
    private final Gson gson = new Gson();
    private GetDappconifgResponse dappConfig;
    private JsonObject commonConfig;

    /** A trading market's mining activity: the period it runs and whether it has ended. */
    public static class ActivityStatus {
        public String activityPeriod;
        public boolean ended;
    }

    public WalletManager2(Context context) {
        this.context = context;
    }

    public static synchronized WalletManager2 getInstance(Context context) {
        if (instance == null) {
            instance = new WalletManager2(context.getApplicationContext());
        }
        return instance;
    }

    public static void setDarkTheme(boolean dark) {
        markdownSuffix = dark ? "?theme=dark" : "?theme=light";
    }

    // The dapp directory.

    /** Fetches the current network's dapp directory; DappConfigRefresh is posted when it came. */
    public void fetchDappConfig() {
        fetch("dapp", DAPP_CONFIG, json -> {
            dappConfig = parseDappConfig(json);
            EventBus.getDefault().post(new EventBusBase(EventBusType.DappConfigRefresh));
        });
    }

    public GetDappconifgResponse getDappConfig() {
        if (dappConfig == null) {
            dappConfig = parseDappConfig((String) SharedPrefsManager.getValue(context, DAPP_CONFIG + network(), ""));
        }
        return dappConfig;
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

    /** All dapps of the directory, as entries of the given type with their icon URLs. */
    public List<GetDappconifgResponse.DappData> getDappList(int dappType) {
        List<GetDappconifgResponse.DappData> list = new ArrayList<>();
        GetDappconifgResponse config = getDappConfig();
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

    /** Whether the url belongs to a dapp of the directory (same host). */
    public boolean isDappContractSupported(String url) {
        String host = hostOf(url);
        if (host.isEmpty()) return false;
        for (GetDappconifgResponse.DappData dapp : getDappList(1)) {
            if (host.equals(hostOf(dapp.url))) return true;
        }
        return false;
    }

    /** Drops the copies held, so the next reads come from the (new) network's stored configs. */
    public void clearCachedDappConfigs() {
        dappConfig = null;
        commonConfig = null;
    }

    // The network's common config.

    public void fetchNetworkCommonConfig() {
        fetch("common", COMMON_CONFIG, json -> commonConfig = parseObject(json));
    }

    /** A feature named by the config is on only when its switch says "true" or "on". */
    public boolean isFeatureEnabled(String name) {
        String value = getString("switches", name);
        return "true".equalsIgnoreCase(value) || "on".equalsIgnoreCase(value);
    }

    /** A switch is off only when the config says so, so everything runs before the first fetch. */
    public boolean isSwitchOff(String name) {
        String value = getString("switches", name);
        return "false".equalsIgnoreCase(value) || "off".equalsIgnoreCase(value);
    }

    public boolean isWalletEnabled(Context context) {
        return !isSwitchOff("wallet");
    }

    public boolean isDexEnabled(Context context) {
        return !isSwitchOff("dex") && isTradingSupported(context);
    }

    /** Layer-2 trading runs on Ethereum and its test network, unless the config turns it off. */
    public boolean isTradingSupported(Context context) {
        WalletNetWorkType network = AccountUtils.parseNetworkType(AccountUtils.getNetworkTypeName(context));
        return (network == WalletNetWorkType.Ethereum || network == WalletNetWorkType.Goerli) && !isSwitchOff("trade");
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

    public boolean isNewGasEstimateEnabled() {
        return isFeatureEnabled("new_gas_estimate");
    }

    /** Whether the address is one of the network's fee collectors. */
    public boolean isFeeAddress(String address) {
        JsonElement list = getConfig().get("feeAddresses");
        if (address == null || list == null || !list.isJsonArray()) return false;
        for (JsonElement e : list.getAsJsonArray()) {
            if (e.isJsonPrimitive() && address.equalsIgnoreCase(e.getAsString())) return true;
        }
        return false;
    }

    public String getOfficialLink() {
        return getString("links", "official");
    }

    public String getHelpUrl() {
        return getString("links", "help");
    }

    public String getFeedbackUrl() {
        return getString("links", "feedback");
    }

    public String getRampUrl() {
        return getString("links", "ramp");
    }

    public String getBridgeUrl() {
        return getString("links", "bridge");
    }

    public String getContractUpgradeInstruction() {
        String local = getString("contractUpgradeInstruction", Locale.getDefault().getLanguage());
        return local.isEmpty() ? getString("contractUpgradeInstruction", "en") : local;
    }

    /** The chain's display name the config gives the network ("" when none). */
    public String getChainName(String network) {
        return network == null ? "" : getString("chainNames", network);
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

    public GetStaticConfigResponse.StaticConfigData getPublicNotification() {
        JsonElement notice = getConfig().get("publicNotification");
        if (notice == null || !notice.isJsonObject()) return null;
        return gson.fromJson(notice, GetStaticConfigResponse.StaticConfigData.class);
    }

    /** The running campaign of the provider (name) in the area (type), or null. */
    public NotificationResponse.NotificationData getCampaignNotification(String name, String type) {
        JsonElement campaigns = getConfig().get("campaigns");
        if (campaigns == null || !campaigns.isJsonArray()) return null;
        long now = System.currentTimeMillis();
        for (JsonElement e : campaigns.getAsJsonArray()) {
            NotificationResponse.NotificationData data = gson.fromJson(e, NotificationResponse.NotificationData.class);
            if (name.equalsIgnoreCase(data.name) && type.equalsIgnoreCase(data.type)
                    && (data.startShow == 0 || data.startShow <= now) && (data.endShow == 0 || now < data.endShow)) {
                return data;
            }
        }
        return null;
    }

    // Fetching and reading.

    private String network() {
        return AccountUtils.getNetworkTypeName(context);
    }

    private void fetch(String name, final String key, final java.util.function.Consumer<String> received) {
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
                }, e -> { });
    }

    private JsonObject getConfig() {
        if (commonConfig == null) {
            commonConfig = parseObject((String) SharedPrefsManager.getValue(context, COMMON_CONFIG + network(), ""));
        }
        return commonConfig;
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

    private static String hostOf(String url) {
        if (url == null) return "";
        String host = url.replaceFirst("^[a-zA-Z]+://", "");
        int end = host.indexOf('/');
        if (end >= 0) host = host.substring(0, end);
        return host.toLowerCase(Locale.ROOT);
    }
}
