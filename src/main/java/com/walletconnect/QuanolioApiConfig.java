package com.walletconnect;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * The backend settings: the server type ("product" or a test type), the base URLs of each type
 * (REST, DEX websocket, wallet websocket), the host DomainManager chose, and the shared HTTP
 * client.
 */
public class QuanolioApiConfig {

    public static final String SERVER_PRODUCT = "product";
    public static final String SERVER_TEST = "test";

    static final String PREFS = "quanolio_api_config";
    static final String KEY_SERVER_TYPE = "server_type";
    static final String KEY_PROVIDER = "provider";

    public static String webUrl = "https://wallet.example";

    /** type -> {api url, DEX websocket url, wallet websocket url} */
    static final Map<String, String[]> SERVERS = new HashMap<>();

    /** type -> its static site (event pages and their JSON), without a trailing "/" */
    static final Map<String, String> STATIC_SITES = new HashMap<>();

    /** type -> the site of its language files (LanguageManager's config.json and string files), without a trailing "/" */
    static final Map<String, String> LANGUAGE_SITES = new HashMap<>();

    static {
        SERVERS.put(SERVER_PRODUCT, new String[]{"https://api.wallet.example/",
                "wss://ws.wallet.example/v3/ws", "wss://ws.wallet.example/v2/ws"});
        SERVERS.put(SERVER_TEST, new String[]{"https://api.staging.example/",
                "wss://ws.staging.example/v3/ws", "wss://ws.staging.example/v2/ws"});
        STATIC_SITES.put(SERVER_PRODUCT, "https://static.wallet.example");
        STATIC_SITES.put(SERVER_TEST, "http://static.staging.example");
        LANGUAGE_SITES.put(SERVER_PRODUCT, "https://download.langfiles.example");
        LANGUAGE_SITES.put(SERVER_TEST, "https://download.langfiles.example");
    }

    static String serverType = SERVER_PRODUCT;
    static String apiUrlOverride = "";
    static String customWsUrl = "";
    static OkHttpClient httpClient;
    static String apiKey = "";

    /**
     * Registers (or replaces) the base URLs of a server type; its static site and its language
     * files' site are its API host.
     */
    public static void putServer(String type, String apiUrl, String wsUrl, String wsV2Url) {
        String api = normalizeHttpsUrl(apiUrl);
        SERVERS.put(type, new String[]{api, wsUrl, wsV2Url});
        // a type registered here serves its static files from its API host
        STATIC_SITES.put(type, api.substring(0, api.length() - 1));
        LANGUAGE_SITES.put(type, api.substring(0, api.length() - 1));
    }

    /** The static site of the server type in use, without a trailing "/". */
    public static String getStaticUrl() {
        String site = STATIC_SITES.get(serverType);
        return site != null ? site : STATIC_SITES.get(SERVER_PRODUCT);
    }

    /** The site the language files of the server type in use come from, without a trailing "/". */
    public static String getLanguageUrl() {
        String site = LANGUAGE_SITES.get(serverType);
        return site != null ? site : LANGUAGE_SITES.get(SERVER_PRODUCT);
    }

    /**
     * A file named on the static site of a server type (e.g. the test server's, which screens
     * name), read from the static site of the type in use.
     */
    public static String onStaticSite(String url) {
        for (String site : STATIC_SITES.values()) {
            if (url != null && url.startsWith(site + "/")) {
                return getStaticUrl() + url.substring(site.length());
            }
        }
        return url;
    }

    /**
     * Keeps the type for this run and in the preferences. A type with no URLs falls back to the
     * product URLs.
     */
    public static void saveServerType(Context context, String type) {
        serverType = type;
        prefs(context).edit().putString(KEY_SERVER_TYPE, type).apply();
    }

    public static String getServerType() {
        return serverType;
    }

    /**
     * Only the staging server is a test one (its wallets live on Sepolia); a server registered
     * under another type, like the stand-in, answers as the product backend, on Ethereum.
     */
    public static boolean isTestEnvironment() {
        return SERVER_TEST.equalsIgnoreCase(serverType);
    }

    static String[] urls() {
        String[] urls = SERVERS.get(serverType);
        return urls != null ? urls : SERVERS.get(SERVER_PRODUCT);
    }

    public static String getDefaultApiUrl() {
        return urls()[0];
    }

    /**
     * The host DomainManager chose, or the default URL of the server type when none is set.
     */
    public static String getApiUrl() {
        if (apiUrlOverride == null || apiUrlOverride.isEmpty()) {
            return getDefaultApiUrl();
        }
        return normalizeHttpsUrl(apiUrlOverride);
    }

    public static void setApiUrlOverride(String url) {
        apiUrlOverride = url == null ? "" : url;
    }

    /**
     * The DEX websocket: the network's wsEndPoint when one is set, else the server type's.
     */
    public static String getWebSocketUrl(Context context) {
        if (customWsUrl != null && !customWsUrl.isEmpty()) {
            return customWsUrl;
        }
        return urls()[1];
    }

    public static void setCustomWsUrl(String url) {
        customWsUrl = url == null ? "" : url.trim();
    }

    /** The wallet ("hebao") websocket. */
    public static String getWsV2Url() {
        return urls()[2];
    }

    /** Sent as the Origin of websocket handshakes. */
    public static String getLegacyWsUrl() {
        return webUrl;
    }

    /**
     * Adds "http://" to a host without a scheme and a trailing "/".
     */
    public static String normalizeHttpUrl(String url) {
        return normalize(url, "http://");
    }

    /**
     * Adds "https://" to a host without a scheme and a trailing "/".
     */
    public static String normalizeHttpsUrl(String url) {
        return normalize(url, "https://");
    }

    static String normalize(String url, String scheme) {
        String result = url == null ? "" : url.trim();
        if (!result.contains("://")) {
            result = scheme + result;
        }
        return result.endsWith("/") ? result : result + "/";
    }

    /** The default public key of the DEX API; a network's own config may give another. */
    public static String getApiKey() {
        return apiKey;
    }

    public static String getStableCoinAddress() {
        return "0xdac17f958d2ee523a2206206994597c13d831ec7";
    }

    public static String getContractAddress() {
        return "0xbbbbca6a901c926f240b89eacb641d8aec7aeafd";
    }

    public static String getProvider(Context context) {
        return prefs(context).getString(KEY_PROVIDER, "");
    }

    public static void setProvider(Context context, String provider) {
        prefs(context).edit().putString(KEY_PROVIDER, provider).apply();
    }

    /**
     * Reads the saved server type and builds the client every Retrofit API shares.
     */
    public static void initHttpClient(Context context) {
        serverType = prefs(context).getString(KEY_SERVER_TYPE, serverType);
        httpClient = null;
        getHttpClient();
    }

    public static synchronized OkHttpClient getHttpClient() {
        if (httpClient == null) {
            httpClient = new OkHttpClient.Builder()
                    .connectTimeout(DexApiConfig.timeoutSeconds, TimeUnit.SECONDS)
                    .readTimeout(DexApiConfig.timeoutSeconds, TimeUnit.SECONDS)
                    .writeTimeout(DexApiConfig.timeoutSeconds, TimeUnit.SECONDS)
                    .build();
        }
        return httpClient;
    }

    static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
