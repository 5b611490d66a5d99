package com.walletconnect;

import android.util.Log;

/**
 * The app's log calls. Messages go to logcat under the tag "quanolio", or under the tag that
 * tag(...) sets for the next call only.
 */
public class Logger {

    public static final String TAG = "quanolio";

    public static final Logger INSTANCE = new Logger();

    // One-shot tag for the next log call made on this thread.
    public static final ThreadLocal<String> nextTag = new ThreadLocal<>();

    public static Logger tag(String tag) {
        nextTag.set(tag);
        return INSTANCE;
    }

    public static String takeTag() {
        String tag = nextTag.get();
        nextTag.remove();
        return tag != null ? tag : TAG;
    }

    /** Formats with String.format when arguments are given. */
    public static void log(String message, Object... args) {
        Log.d(takeTag(), args == null || args.length == 0 ? String.valueOf(message) : String.format(message, args));
    }

    public static void debug(String message) {
        Log.d(takeTag(), String.valueOf(message));
    }

    public static void e(String message) {
        Log.e(takeTag(), String.valueOf(message));
    }

    public static void d(Throwable t) {
        Log.d(takeTag(), String.valueOf(t), t);
    }

    public static void error(Throwable t) {
        Log.e(takeTag(), String.valueOf(t), t);
    }

    public static void logException(Throwable t) {
        error(t);
    }

    // The names the gas and backup code use.

    public static void logError(Throwable t) {
        error(t);
    }

    public static void logInfo(String message) {
        Log.i(takeTag(), String.valueOf(message));
    }
}
