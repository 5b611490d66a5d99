package com.walletconnect;

import android.content.Context;

/** The DeFi products' markets (DefiMarketCache): loaded again on a full refresh, forgotten with the wallet's services. */
public class AssetConfigManager {
    private static AssetConfigManager instance;

    public Context context;

    public AssetConfigManager(Context context) {
        this.context = context;
    }

    public static synchronized AssetConfigManager getInstance(Context context) {
        if (instance == null) {
            instance = new AssetConfigManager(context);
        }
        return instance;
    }

    public void refresh() {
        DefiMarketCache.getInstance(context).load();
    }

    /** A new DefiMarketCache for the wallet now current. */
    public void reset(Context context) {
        this.context = context;
        synchronized (DefiMarketCache.class) {
            DefiMarketCache.instance = new DefiMarketCache(context);
        }
    }
}
