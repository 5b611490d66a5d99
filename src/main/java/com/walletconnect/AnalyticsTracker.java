package com.walletconnect;

import com.google.firebase.analytics.FirebaseAnalytics;

/**
 * Analytics events under the short names their callers use. a tells whether collection is on
 * (MainActivity reads it from the FIREBASE_OPEN setting); AnalyticsEvents builds and sends each
 * event.
 */
public final class AnalyticsTracker {

    public static boolean a = true;

    private AnalyticsTracker() {
    }

    public static void logSendEvent(FirebaseAnalytics firebaseAnalytics, String from, String entranceName) {
        if (a) {
            AnalyticsEvents.logSendEvent(firebaseAnalytics, from, entranceName);
        }
    }

    public static void logMainEntranceClick(FirebaseAnalytics firebaseAnalytics, String entranceName) {
        if (a) {
            AnalyticsEvents.logMainEntranceClick(firebaseAnalytics, entranceName);
        }
    }

    public static void logWalletStatus(FirebaseAnalytics firebaseAnalytics, String contractVersion, String twoFA, String cloudBackup,
                         String guardianNum, String guardianRisk, String walletNum) {
        if (a) {
            AnalyticsEvents.logWalletStatus(firebaseAnalytics, contractVersion, twoFA, cloudBackup, guardianNum, guardianRisk, walletNum);
        }
    }
}
