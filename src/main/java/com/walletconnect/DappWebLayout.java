package com.walletconnect;

import android.app.Activity;

/**
 * The web layout of the dapp pages under the short name its callers use; AppWebLayout holds it.
 */
public class DappWebLayout extends AppWebLayout {

    public DappWebLayout(Activity activity) {
        super(activity);
    }
}
