package com.walletconnect;

import android.content.Context;

/**
 * The wallet status check (owner, wallet, DEX, activation, contract version, 2FA) under its short
 * names; it drives the one WalletStatusChecker.getInstance hands out.
 */
public class WalletStatusCheck {

    public final WalletStatusChecker checker;

    public WalletStatusCheck(WalletStatusChecker checker) {
        this.checker = checker;
    }

    public static WalletStatusCheck get(Context context) {
        return new WalletStatusCheck(WalletStatusChecker.getInstance(context));
    }

    /** Starts a new pass of the checks in the background, replacing a running one. */
    public void r() {
        checker.startCheckWalletStatus();
    }
}
