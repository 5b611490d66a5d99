package com.walletconnect;

import android.util.Log;

/**
 * Debug log: b debug lines, e error lines, d a caught exception, f(tag) a logger for one tag
 * whose a(format, args) writes a formatted debug line.
 */
public final class DebugLog {

    private static final String TAG = "quanolio";

    private DebugLog() {
    }

    public static void debug(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void error(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void logThrowable(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable), throwable);
    }

    public static a forTag(String tag) {
        return new a(tag);
    }

    public static final class a {
        private final String tag;

        a(String tag) {
            this.tag = tag;
        }

        public void a(String format, Object... args) {
            Log.d(tag, args.length == 0 ? format : String.format(format, args));
        }
    }
}
