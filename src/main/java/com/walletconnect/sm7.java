package com.walletconnect;

import quanolio.defi.wallet.activity.BaseActivity;

/**
 * A screen that hosts the QR scanner (um7): n receives the text of a scanned code.
 */
public interface sm7 {
    void n(String result);

    BaseActivity asBaseActivity();
}
