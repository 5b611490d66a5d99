package com.walletconnect;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The last error lines of the app (the crash handler's messages). They are kept in preferences,
 * so a message written just before the process is killed is there again after the restart.
 */
public class LogBuffer {

    public static final String PREFS = "log_buffer";
    public static final String KEY = "lines";
    public static final String SEPARATOR = "\n\u0001\n";
    public static final int MAX_LINES = 50;

    public static final List<String> lines = Collections.synchronizedList(new ArrayList<>());

    /** Loads the lines kept by earlier runs. */
    public static void init(Context context) {
        String saved = prefs(context).getString(KEY, "");
        synchronized (lines) {
            lines.clear();
            if (!saved.isEmpty()) {
                Collections.addAll(lines, saved.split(SEPARATOR));
            }
        }
    }

    /**
     * Adds a timestamped line, drops the oldest past MAX_LINES and writes synchronously (the
     * crash handler kills the process right after).
     */
    public static void append(Context context, String message) {
        String joined;
        synchronized (lines) {
            lines.add(System.currentTimeMillis() + " " + message);
            while (lines.size() > MAX_LINES) {
                lines.remove(0);
            }
            joined = String.join(SEPARATOR, lines);
        }
        if (context != null) {
            prefs(context).edit().putString(KEY, joined).commit();
        }
    }

    public static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
