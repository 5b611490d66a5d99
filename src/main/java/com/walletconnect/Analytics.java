package com.walletconnect;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.google.firebase.FirebaseApp;
import com.google.firebase.analytics.FirebaseAnalytics;

import quanolio.defi.wallet.walletconnect.ZeroApplication;

/**
 * Usage events sent to Firebase Analytics: screens shown, steps of a flow, error codes. Nothing is
 * sent before Firebase is set up; the user's on/off setting is Firebase's own collection switch.
 */
public class Analytics {

    public static FirebaseAnalytics analytics(Context context) {
        if (context == null || FirebaseApp.getApps(context).isEmpty()) {
            return null;
        }
        return FirebaseAnalytics.getInstance(context);
    }

    public static void logEvent(String name) {
        logEvent(name, null);
    }

    public static void logEvent(String name, Bundle params) {
        FirebaseAnalytics analytics = analytics(ZeroApplication.getInstance());
        if (analytics != null) {
            analytics.logEvent(name, params);
        }
    }

    public static void track(String step) {
        logEvent("track_" + step);
    }

    public static void trackError(int code) {
        logEvent("error_" + code);
    }

    public static void onResume(Activity activity) {
        FirebaseAnalytics analytics = analytics(activity);
        if (analytics != null) {
            Bundle params = new Bundle();
            params.putString(FirebaseAnalytics.Param.SCREEN_NAME, activity.getClass().getSimpleName());
            params.putString(FirebaseAnalytics.Param.SCREEN_CLASS, activity.getClass().getName());
            analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW, params);
        }
    }

    /** Firebase ends the screen's time by itself when the next one is shown; nothing to send. */
    public static void onPause(Activity activity) {
    }
}
