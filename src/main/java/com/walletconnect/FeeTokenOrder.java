package com.walletconnect;

import android.content.Context;

/** The fee tokens' order (PayTokenManager) under its short name: g forgets it when the wallet changes. */
public final class FeeTokenOrder {

    private final Context context;

    private FeeTokenOrder(Context context) {
        this.context = context.getApplicationContext();
    }

    public static FeeTokenOrder get(Context context) {
        return new FeeTokenOrder(context);
    }

    public void g() {
        PayTokenManager.getInstance(context).reset(context);
    }
}
