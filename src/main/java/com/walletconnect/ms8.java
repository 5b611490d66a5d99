package com.walletconnect;

import android.util.Log;

/**
 * Debug log: b debug lines, e error lines, d a caught exception, f(tag) a logger for one tag
 * whose a(format, args) writes a formatted debug line.
 */
public final class ms8 {

    private static final String TAG = "quanolio";

    private ms8() {
    }

    public static void b(String message) {
        Log.d(TAG, String.valueOf(message));
    }

    public static void e(String message) {
        Log.e(TAG, String.valueOf(message));
    }

    public static void d(Throwable throwable) {
        Log.e(TAG, String.valueOf(throwable), throwable);
    }

    public static a f(String tag) {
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
