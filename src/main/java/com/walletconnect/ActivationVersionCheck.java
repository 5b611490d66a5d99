package com.walletconnect;

import android.content.Context;

import quanolio.defi.wallet.activity.BaseActivity;

/**
 * The wallet contract version check that leads into activation, under its short names. It is the
 * same object WalletVersionChecker.getInstance hands out.
 */
public class ActivationVersionCheck extends WalletVersionChecker {

    public ActivationVersionCheck(Context context) {
        super(context);
    }

    public static ActivationVersionCheck get(Context context) {
        synchronized (DexAccountManager.class) {
            if (!(instance instanceof ActivationVersionCheck)) {
                instance = new ActivationVersionCheck(context.getApplicationContext());
            }
            return (ActivationVersionCheck) instance;
        }
    }

    public void g(BaseActivity activity, CompletionCallback callback) {
        fetchWalletVersion(activity, callback);
    }
}
