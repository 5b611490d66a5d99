package com.walletconnect;

import android.content.Context;
import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.Map;

import quanolio.defi.wallet.view.APP;

/**
 * Funnel reporting: each call sends one analytics event that says how far a flow got. a marks a
 * wallet-creation step (optionally "-" and the server's error code), f a swap step, g a transfer
 * step, h the phone country code used for verification ("0" for e-mail), j a WalletConnect
 * session event; b and c send a named event, c with its parameters. Nothing is sent while
 * collection is off (AnalyticsTracker.logSendEvent).
 */
public final class FunnelAnalytics {

    private FunnelAnalytics() {
    }

    public static void logCreateWalletStep(String step) {
        send(APP.getInstance(), "CreateWalletStep", "step", step);
    }

    public static void logSwapStep(String step) {
        send(APP.getInstance(), "SwapStep", "step", step);
    }

    public static void logTransferStep(int step) {
        send(APP.getInstance(), "TransferStep", "step", String.valueOf(step));
    }

    public static void logVerifyCountry(String countryCode) {
        send(APP.getInstance(), "VerifyCountry", "countryCode", countryCode);
    }

    public static void logWalletConnectEvent(String event) {
        send(APP.getInstance(), "WalletConnect", "event", event);
    }

    public static void logEvent(Context context, String event) {
        logEvent(context, event, null);
    }

    public static void logEvent(Context context, String event, Map params) {
        if (!AnalyticsTracker.a || context == null) {
            return;
        }
        Bundle bundle = new Bundle();
        if (params != null) {
            for (Object key : params.keySet()) {
                bundle.putString(String.valueOf(key), String.valueOf(params.get(key)));
            }
        }
        FirebaseAnalytics.getInstance(context).logEvent(event, bundle);
    }

    private static void send(Context context, String event, String name, String value) {
        if (!AnalyticsTracker.a || context == null) {
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString(name, value);
        FirebaseAnalytics.getInstance(context).logEvent(event, bundle);
    }
}
