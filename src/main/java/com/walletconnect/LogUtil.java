package com.walletconnect;

/**
 * Debug logging with a tag, under the name WalletConnectHelper uses; Logger writes it
 * ("" keeps Logger's own tag).
 */
public class LogUtil extends Logger {

    public static void debug(String tag, String message) {
        if (tag != null && !tag.isEmpty()) {
            Logger.tag(tag);
        }
        Logger.debug(message);
    }
}
