package com.walletconnect;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.List;

/**
 * The preference store under its short name: every call goes to SharedPrefsManager, which routes
 * "quanolio:", "account:" and "wallet_group:" keys to the current wallet's files and the rest to
 * share_data.
 */
public class WalletPrefsStore extends SharedPrefsManager {

    /**
     * The current wallet's file name (SharedPrefsManager.quanolioPrefsName) as of the last WalletPrefsStore
     * call; empty while no wallet is chosen.
     */
    public static String a_4 = "";

    static void sync() {
        a_4 = quanolioPrefsName;
    }

    public static Object readValue(Context context, String name, Object defValue) {
        sync();
        return getValue(context, name, defValue);
    }

    public static void writeValue(Context context, String name, Object object) {
        sync();
        putValue(context, name, object);
    }

    public static Object readFromFile(Context context, String prefsName, String name, Object defValue) {
        sync();
        return getValueFromPrefs(context, prefsName, name, defValue);
    }

    public static void writeToFile(Context context, String prefsName, String name, Object object) {
        sync();
        putValueToPrefs(context, prefsName, name, object);
    }

    public static <T> T readObject(Context context, String name, Class<T> tClass) {
        sync();
        return getObject(context, name, tClass);
    }

    public static <T> T readObjectByPrefix(Context context, String name, Class<T> tClass) {
        sync();
        return getObjectByPrefix(context, name, tClass);
    }

    public static <T> List<T> readObjectList(Context context, String name, Class<T> tClass) {
        sync();
        return getObjectList(context, name, tClass);
    }

    public static <T> void writeObjectList(Context context, String name, List<T> objects) {
        sync();
        putObjectList(context, name, objects);
    }

    public static void copyWalletFile(Context context, String fileName, String newFileName) {
        sync();
        copyWalletPrefs(context, fileName, newFileName);
    }

    public static boolean hasKey(Context context, String key) {
        sync();
        return containsKey(context, key);
    }

    public static void resetKeyPrefixes() {
        resetPrefixes();
        sync();
    }

    public static class a {
        public static void a(SharedPreferences.Editor editor) {
            EditorCompat.commitEditor(editor);
        }
    }
}
