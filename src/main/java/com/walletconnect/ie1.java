package com.walletconnect;

import android.content.Context;

/**
 * The DEX account's cached next order ids under their short names; it acts on the one
 * OrderStore.getInstance hands out.
 */
public class ie1 {

    public final OrderStore store;

    public ie1(OrderStore store) {
        this.store = store;
    }

    public static ie1 e(Context context) {
        return new ie1(OrderStore.getInstance(context));
    }

    /** Drops the cached ids (the account's storage was used elsewhere), so orders fetch fresh ones. */
    public void d() {
        store.clear();
    }
}
