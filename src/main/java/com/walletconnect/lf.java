package com.walletconnect;

import android.content.Context;

import java.util.List;

/** The fee-token order under its short names; the order lives in PayTokenManager. */
public class lf {
    private final PayTokenManager manager;

    public lf(PayTokenManager manager) {
        this.manager = manager;
    }

    public static lf a(Context context) {
        return new lf(PayTokenManager.getInstance(context));
    }

    /** Saves tokens as the new order. */
    public void g(List<String> tokens) {
        manager.saveOrder(tokens);
    }
}
