package com.walletconnect;

import android.content.Context;

/**
 * The DEX account's cached next order ids under their short names; it acts on the one
 * OrderStore.getInstance hands out.
 */
public class OrderIdCache {

    public final OrderStore store;

    public OrderIdCache(OrderStore store) {
        this.store = store;
    }

    public static OrderIdCache get(Context context) {
        return new OrderIdCache(OrderStore.getInstance(context));
    }

    /** Drops the cached ids (the account's storage was used elsewhere), so orders fetch fresh ones. */
    public void d() {
        store.clear();
    }
}
