package com.walletconnect;

import android.util.Log;

/**
 * Writes a debug log line under a tag.
 */
public final class LogHelper {
    public static void log(String tag, String message) {
        Log.d(tag, message);
    }
}
