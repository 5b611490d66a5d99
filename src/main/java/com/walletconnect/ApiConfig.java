package com.walletconnect;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The app-wide view of the backend settings (QuanolioApiConfig's), and the cache of the API
 * clients built per base URL, cleared when the wallet changes.
 */
public class ApiConfig {
    public static final ApiConfig instance = new ApiConfig();

    public final Map<String, Object> cache = new ConcurrentHashMap<>();

    public static ApiConfig getInstance() {
        return instance;
    }

    public Map<String, Object> getCache() {
        return cache;
    }

    public static String getApiUrl() {
        return QuanolioApiConfig.getApiUrl();
    }

    public static String getDefaultApiUrl() {
        return QuanolioApiConfig.getDefaultApiUrl();
    }

    public static boolean isTestnet() {
        return QuanolioApiConfig.isTestEnvironment();
    }
}
