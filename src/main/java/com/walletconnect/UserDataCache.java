package com.walletconnect;

import android.content.Context;

/** The user's session data the wallet refresh drops: the layer-2 balances the account check last saw (TokenBalanceCache). */
public class UserDataCache {
    private static UserDataCache instance;

    public Context context;

    public UserDataCache(Context context) {
        this.context = context;
    }

    public static synchronized UserDataCache getInstance(Context context) {
        if (instance == null) {
            instance = new UserDataCache(context);
        }
        return instance;
    }

    public void reset(Context context) {
        this.context = context;
        TokenBalanceCache.getInstance(context).balances.clear();
    }
}
