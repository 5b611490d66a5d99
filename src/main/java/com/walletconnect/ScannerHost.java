package com.walletconnect;

import quanolio.defi.wallet.activity.BaseActivity;

/**
 * A screen that hosts the QR scanner (ScannerController): n receives the text of a scanned code.
 */
public interface ScannerHost {
    void n(String result);

    BaseActivity asBaseActivity();
}
