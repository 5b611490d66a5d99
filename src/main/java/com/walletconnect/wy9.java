package com.walletconnect;

import android.content.Context;

import quanolio.defi.wallet.activity.BaseActivity;

/**
 * The wallet contract version check that leads into activation, under its short names. It is the
 * same object WalletVersionChecker.getInstance hands out.
 */
public class wy9 extends WalletVersionChecker {

    public wy9(Context context) {
        super(context);
    }

    public static wy9 d(Context context) {
        synchronized (DexAccountManager.class) {
            if (!(instance instanceof wy9)) {
                instance = new wy9(context.getApplicationContext());
            }
            return (wy9) instance;
        }
    }

    public void g(BaseActivity activity, CompletionCallback callback) {
        fetchWalletVersion(activity, callback);
    }
}
