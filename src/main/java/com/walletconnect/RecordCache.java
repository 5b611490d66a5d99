package com.walletconnect;

import android.content.Context;

/** The wallet's AMM reward and ranking records (AmmRewardsCache), forgotten with the wallet's services. */
public class RecordCache {
    private static RecordCache instance;

    public Context context;

    public RecordCache(Context context) {
        this.context = context;
    }

    public static synchronized RecordCache getInstance(Context context) {
        if (instance == null) {
            instance = new RecordCache(context);
        }
        return instance;
    }

    /** A new, empty AmmRewardsCache for the wallet now current. */
    public void reset(Context context) {
        this.context = context;
        synchronized (AccountManager.class) {
            AmmRewardsCache.instance = new AmmRewardsCache(context);
        }
    }
}
