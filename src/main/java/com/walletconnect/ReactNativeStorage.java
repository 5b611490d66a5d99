package com.walletconnect;

import android.content.Context;
import android.content.SharedPreferences;

import quanolio.defi.wallet.walletconnect.ZeroApplication;

/**
 * The React screens' own key-value store (NativeStorage), kept apart from the app's settings:
 * b reads a key (null when unset), c writes it.
 */
public class ReactNativeStorage {

    public static SharedPreferences prefs() {
        return ZeroApplication.getInstance().getSharedPreferences("rn_native_storage", Context.MODE_PRIVATE);
    }

    public static String getItem(String key) {
        return prefs().getString(key, null);
    }

    public static void setItem(String key, String value) {
        prefs().edit().putString(key, value).apply();
    }
}
