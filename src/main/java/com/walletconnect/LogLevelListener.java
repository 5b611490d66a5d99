package com.walletconnect;

/**
 * Told when a logger's state changes.
 */
public interface LogLevelListener {
    void onStateChanged(String packageName, int state, boolean crashlyticsInstalled, String loggerName);
}
