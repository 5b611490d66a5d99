/*
 * Stand-in for the MoonPay Android SDK object (not served) under the short name the app uses:
 * each screen that may open the buy/sell widget creates one for itself. The ramp service can't be
 * had here, so no widget opens.
 */
package com.walletconnect;

import android.app.Activity;

public class ce5 {

    public final Activity activity;

    public ce5(Activity activity) {
        this.activity = activity;
    }
}
