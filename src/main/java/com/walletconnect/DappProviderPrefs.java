package com.walletconnect;

import android.content.Context;
import android.content.SharedPreferences;

import quanolio.defi.wallet.view.APP;

/**
 * Values the dapp browser and WalletConnect keep between starts: the uuid the injected provider
 * announces itself with (EIP-6963), read by b and written by d, and the URI of the latest
 * WalletConnect connection, written by e ("" clears it).
 */
public class DappProviderPrefs {
    public static final String NAME = "dapp_provider";
    public static final String KEY_PROVIDER_UUID = "provider_uuid";
    public static final String KEY_LATEST_PROTOCOL_URI = "latest_wc_protocol_uri";

    public static SharedPreferences prefs() {
        return APP.getInstance().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    /** The stored provider uuid, "" when none was stored yet. */
    public static String getProviderUuid() {
        return prefs().getString(KEY_PROVIDER_UUID, "");
    }

    public static void setProviderUuid(String uuid) {
        prefs().edit().putString(KEY_PROVIDER_UUID, uuid).apply();
    }

    public static void setLatestProtocolUri(String uri) {
        prefs().edit().putString(KEY_LATEST_PROTOCOL_URI, uri).apply();
    }
}
