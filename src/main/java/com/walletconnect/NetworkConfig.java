package com.walletconnect;

/**
 * Whether the app runs against a test server (any server type but "product").
 */
public class NetworkConfig {
    public static boolean isTestEnvironment() {
        return QuanolioApiConfig.isTestEnvironment();
    }
}
