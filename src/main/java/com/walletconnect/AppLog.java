package com.walletconnect;

/**
 * The DEX presenters' error log; Logger writes it.
 */
public class AppLog {

    public static void error(String message) {
        Logger.e(message);
    }
}
