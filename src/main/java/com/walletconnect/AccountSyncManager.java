package com.walletconnect;

import android.content.Context;

/**
 * The DEX account the app last synced for the current wallet. reset drops the copy held in memory,
 * so the next read takes the account stored for the wallet now current.
 */
public class AccountSyncManager {

    protected static AccountSyncManager instance;

    protected final Context context;

    protected AccountSyncManager(Context context) {
        this.context = context;
    }

    public static synchronized AccountSyncManager getInstance(Context context) {
        if (instance == null) {
            instance = new AccountSyncManager(context.getApplicationContext());
        }
        return instance;
    }

    public void reset() {
        AccountStore.clear(context);
    }
}
