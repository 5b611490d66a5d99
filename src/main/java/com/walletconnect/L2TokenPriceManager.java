package com.walletconnect;

import android.content.Context;

/** The fiat value of an amount of a layer-2 (DEX) token: the same prices as layer 1. */
public class L2TokenPriceManager extends L1TokenPriceManager {

    private static L2TokenPriceManager instance;

    protected L2TokenPriceManager(Context context) {
        super(context);
    }

    public static synchronized L2TokenPriceManager getInstance(Context context) {
        if (instance == null) {
            instance = new L2TokenPriceManager(context.getApplicationContext());
        }
        return instance;
    }
}
