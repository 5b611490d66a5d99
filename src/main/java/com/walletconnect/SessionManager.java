package com.walletconnect;

import android.content.Context;

/**
 * The red packet user session under the name the red packet screens use: RedPacketUserInfoStore's.
 */
public class SessionManager {
    private static SessionManager instance;
    private final Context context;

    SessionManager(Context context) {
        this.context = context;
    }

    public static synchronized SessionManager getInstance(Context context) {
        if (instance == null) instance = new SessionManager(context);
        return instance;
    }

    public void clearSession() {
        RedPacketUserInfoStore.getInstance(context).g();
    }
}
