package com.walletconnect;

import android.content.Context;

import java.util.List;

/** The fee-token order under its short names; the order lives in PayTokenManager. */
public class PayTokenOrder {
    private final PayTokenManager manager;

    public PayTokenOrder(PayTokenManager manager) {
        this.manager = manager;
    }

    public static PayTokenOrder get(Context context) {
        return new PayTokenOrder(PayTokenManager.getInstance(context));
    }

    /** Saves tokens as the new order. */
    public void g(List<String> tokens) {
        manager.saveOrder(tokens);
    }
}
