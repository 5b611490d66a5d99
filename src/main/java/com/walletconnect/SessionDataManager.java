package com.walletconnect;

import android.content.Context;

/** The red packet user session of the current wallet, dropped with the wallet's services (SessionManager's). */
public class SessionDataManager {
    private static SessionDataManager instance;

    public Context context;

    public SessionDataManager(Context context) {
        this.context = context;
    }

    public static synchronized SessionDataManager getInstance(Context context) {
        if (instance == null) {
            instance = new SessionDataManager(context);
        }
        return instance;
    }

    public void reset(Context context) {
        this.context = context;
        SessionManager.getInstance(context).clearSession();
    }
}
