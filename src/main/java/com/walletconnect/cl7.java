package com.walletconnect;

/**
 * The server the app talks to, as the screens ask for it. The settings live in
 * QuanolioApiConfig.
 */
public class cl7 {

    /** The server type, "product" or a test type. */
    public static String d() {
        return QuanolioApiConfig.getServerType();
    }

    /** The API host in use (DomainManager's choice, else the default). */
    public static String e() {
        return QuanolioApiConfig.getApiUrl();
    }

    /** The wallet ("hebao") backend's base URL, ending in "/". */
    public static String f() {
        return QuanolioApiConfig.getDefaultApiUrl();
    }

    /** The LRC token contract. */
    public static String h() {
        return QuanolioApiConfig.getContractAddress();
    }

    /** The USDT token contract. */
    public static String l() {
        return QuanolioApiConfig.getStableCoinAddress();
    }

    /** Whether a test server is in use. */
    public static boolean v() {
        return QuanolioApiConfig.isTestEnvironment();
    }
}
