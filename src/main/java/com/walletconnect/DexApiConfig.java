package com.walletconnect;

/**
 * The DEX side of the backend settings: the host DomainManager chose and the request timeout.
 */
public class DexApiConfig {
    public static long timeoutSeconds = 30;

    public static String getApiUrl() {
        return QuanolioApiConfig.getApiUrl();
    }
}
