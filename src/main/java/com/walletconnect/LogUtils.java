package com.walletconnect;

/**
 * The error log under the name the NFT save calls; Logger writes it.
 */
public final class LogUtils {
    public static void e(String message) {
        Logger.e(message);
    }
}
