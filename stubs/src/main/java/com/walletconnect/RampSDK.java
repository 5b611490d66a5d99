/*
 * Stand-in for the Ramp SDK (not served): opens a ramp flow. There is no ramp service here, so a
 * flow cannot complete and takes no payment: it fails at once (the callback hears the purchase
 * failed, then the widget closed), and no sale waits for the crypto the app reports sent.
 */
package com.walletconnect;

import android.app.Activity;

import network.ramp.sdk.facade.Config;

public class RampSDK {

    /** The last flow that was asked for. */
    public Config lastConfig;

    /** The app sent the crypto of a sale; no sale is ever open here, so there is no one to tell. */
    public void c(String txHash, String saleId) {
    }

    /** Starts the flow of the config; it fails at once (no ramp service). */
    public void e(Activity activity, Config config, RampCallback callback, String url) {
        lastConfig = config;
        if (callback != null) {
            callback.e();
            callback.a();
        }
    }
}
