package com.walletconnect;

import android.util.Log;

/**
 * Where LogEntryFactory's entries flush: log writes an entry's message with its time, drop lets
 * an entry go unlogged.
 */
public final class EventLog {
    public static void log(long time, String message) {
        Log.d("EventLog", time + " " + message);
    }

    public static void drop(long time) {
    }
}
