package com.walletconnect;

import android.content.Context;

/**
 * The app's preference store under the name some callers use; the storage is SharedPrefsManager's
 * (its static members are reached through this class too).
 */
public class JsonStorage extends SharedPrefsManager {
    public static void putString(Context context, String name, String value) {
        putValue(context, name, value);
    }

    // Reads a value from another wallet's own preference file, named by its wallet file name.
    public static Object getFromPhoneAccounts(Context context, String walletFileName, String name, Object defValue) {
        return getValueFromPrefs(context, walletFileName, name, defValue);
    }
}
