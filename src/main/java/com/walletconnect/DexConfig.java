package com.walletconnect;

/**
 * Whether the DEX runs against a test server (any server type but "product").
 */
public class DexConfig {
    public static boolean isTestnet() {
        return QuanolioApiConfig.isTestEnvironment();
    }
}
