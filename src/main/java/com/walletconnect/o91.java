package com.walletconnect;

import android.content.Context;

/**
 * The DEX (layer-2) account state under the short name the home page's second card uses
 * (o91.i(ctx).j()): on Taiko the card shows "--" until the account exists. The state is
 * LayerChecker's, the same one l91 reads.
 */
public class o91 {

    private static o91 instance;

    private final Context context;

    private o91(Context context) {
        this.context = context;
    }

    public static o91 i(Context context) {
        synchronized (o91.class) {
            if (instance == null) {
                instance = new o91(context.getApplicationContext() == null ? context : context.getApplicationContext());
            }
            return instance;
        }
    }

    /** Whether the current wallet's DEX account exists. */
    public boolean j() {
        return LayerChecker.getInstance(context).isAccountCreated();
    }
}
