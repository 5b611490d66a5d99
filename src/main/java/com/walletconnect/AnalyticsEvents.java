/*
 * Sends three kinds of events to Firebase Analytics. Each event carries a shared set of context
 * fields: app version, contract wallet address, app language and network name, all read from the
 * application instance at call time. Every method does nothing when the static enabled flag is
 * false or the analytics object is null, so callers need no checks of their own. logSendEvent uses
 * its caller-chosen from string as both the event name and the item id, while the other two
 * methods use fixed names.
 */
package com.walletconnect;

import android.os.Bundle;

import com.google.firebase.analytics.FirebaseAnalytics;

import quanolio.defi.wallet.view.APP;

public class AnalyticsEvents {
    /**
     * Public and mutable, so any code can switch all three loggers off at run time; each call
     * checks it again rather than reading it once.
     */
    public static boolean enabled = true;

    /**
     * The event name comes straight from the from argument, so each distinct value becomes a
     * separate event in Firebase; the pair is also written to the local Logger.
     */
    public static void logSendEvent(FirebaseAnalytics firebaseAnalytics, String from, String entranceName) {
        if (enabled && firebaseAnalytics != null) {
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, from);
            bundle.putString("EntranceName", entranceName);
            bundle.putString("AppVersion", AppInfo.getAppVersion(APP.getInstance()));
            bundle.putString("WalletAddress", WalletManager.getContractWalletAddress(APP.getInstance()));
            bundle.putString("AppLanguage", AppInfo.getAppLanguage(APP.getInstance()));
            bundle.putString("Network", WalletManager.getNetworkTypeName(APP.getInstance()));
            firebaseAnalytics.logEvent(from, bundle);
            Logger.log("sendEvent==%s - %s", from, entranceName);
        }
    }

    /**
     * Unlike logSendEvent, this writes nothing to the local Logger.
     */
    public static void logMainEntranceClick(FirebaseAnalytics firebaseAnalytics, String entranceName) {
        if (enabled && firebaseAnalytics != null) {
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "MainEntranceClick");
            bundle.putString("EntranceName", entranceName);
            bundle.putString("AppVersion", AppInfo.getAppVersion(APP.getInstance()));
            bundle.putString("WalletAddress", WalletManager.getContractWalletAddress(APP.getInstance()));
            bundle.putString("AppLanguage", AppInfo.getAppLanguage(APP.getInstance()));
            bundle.putString("Network", WalletManager.getNetworkTypeName(APP.getInstance()));
            firebaseAnalytics.logEvent("MainEntranceClick", bundle);
        }
    }

    /**
     * All six status values arrive as strings and are stored unchanged; a null argument is put
     * into the bundle as null.
     */
    public static void logWalletStatus(FirebaseAnalytics firebaseAnalytics, String contractVersion, String twoFA, String cloudBackup, String guardianNum, String guardianRisk, String walletNum) {
        if (enabled && firebaseAnalytics != null) {
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseAnalytics.Param.ITEM_ID, "WalletStatus");
            bundle.putString("ContractVersion", contractVersion);
            bundle.putString("TwoFA", twoFA);
            bundle.putString("CloudBackup", cloudBackup);
            bundle.putString("GuardianNum", guardianNum);
            bundle.putString("GuardianRisk", guardianRisk);
            bundle.putString("WalletNum", walletNum);
            bundle.putString("AppVersion", AppInfo.getAppVersion(APP.getInstance()));
            bundle.putString("WalletAddress", WalletManager.getContractWalletAddress(APP.getInstance()));
            bundle.putString("AppLanguage", AppInfo.getAppLanguage(APP.getInstance()));
            bundle.putString("Network", WalletManager.getNetworkTypeName(APP.getInstance()));
            firebaseAnalytics.logEvent("WalletStatus", bundle);
            Logger.log("sendWalletStatus==%s - %s - %s - %s - %s - %s",  contractVersion, twoFA, cloudBackup, guardianNum, guardianRisk, walletNum);
        }
    }
}
