package com.walletconnect;

import android.content.Context;

/** The fee tokens' order (PayTokenManager) under its short name: g forgets it when the wallet changes. */
public final class mk4 {

    private final Context context;

    private mk4(Context context) {
        this.context = context.getApplicationContext();
    }

    public static mk4 d(Context context) {
        return new mk4(context);
    }

    public void g() {
        PayTokenManager.getInstance(context).reset(context);
    }
}
