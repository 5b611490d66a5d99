package com.walletconnect;

import android.app.Activity;

/**
 * The web layout of the dapp pages under the short name its callers use; AppWebLayout holds it.
 */
public class rja extends AppWebLayout {

    public rja(Activity activity) {
        super(activity);
    }
}
