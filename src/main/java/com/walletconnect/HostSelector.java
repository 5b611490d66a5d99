package com.walletconnect;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Remembers the host that answered quickly enough to be preferred; an empty host means none is
 * preferred and the next selection probes all hosts.
 */
public class HostSelector {
    static final String PREFS = "host_selector";
    static final String KEY_HOST = "host";

    public static volatile HostSelector instance;

    public final SharedPreferences prefs;

    public HostSelector(Context context) {
        prefs = context.getApplicationContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static HostSelector getInstance(Context context) {
        if (instance == null) {
            synchronized (HostSelector.class) {
                if (instance == null) {
                    instance = new HostSelector(context);
                }
            }
        }
        return instance;
    }

    public String getHost() {
        return prefs.getString(KEY_HOST, "");
    }

    public void setHost(String host) {
        prefs.edit().putString(KEY_HOST, host).apply();
    }
}
