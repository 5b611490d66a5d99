/*
 * Classifies the device's active network as none, Wi-Fi or mobile; isConnected only checks that
 * this classification is not NETWORK_NONE, so both methods follow the same rules.
 */
package com.walletconnect;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import quanolio.defi.walletsdk.model.NetworkStatus;

/**
 * The phone's connection: whether it has one, and of which kind.
 */
public class NetworkStatusChecker {

    public static boolean isConnected(Context context) {
        return getStatus(context) != NetworkStatus.NETWORK_NONE;
    }

    public static NetworkStatus getStatus(Context context) {
        ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing connectivity service reads as no network.
        NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
        if (info == null || !info.isConnected()) {
            return NetworkStatus.NETWORK_NONE;
        }
        // Any connected type other than Wi-Fi, ethernet included, reports NETWORK_MOBILE.
        return info.getType() == ConnectivityManager.TYPE_WIFI ? NetworkStatus.NETWORK_WIFI : NetworkStatus.NETWORK_MOBILE;
    }
}
