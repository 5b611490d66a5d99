package com.walletconnect;

import android.content.Context;

/**
 * The DEX (layer-2) account state under the short name the home page's second card uses
 * (DexAccountState.getInstance(ctx).j()): on Taiko the card shows "--" until the account exists. The state is
 * LayerChecker's, the same one DexAccountChecker reads.
 */
public class DexAccountState {

    private static DexAccountState instance;

    private final Context context;

    private DexAccountState(Context context) {
        this.context = context;
    }

    public static DexAccountState getInstance(Context context) {
        synchronized (DexAccountState.class) {
            if (instance == null) {
                instance = new DexAccountState(context.getApplicationContext() == null ? context : context.getApplicationContext());
            }
            return instance;
        }
    }

    /** Whether the current wallet's DEX account exists. */
    public boolean j() {
        return LayerChecker.getInstance(context).isAccountCreated();
    }
}
