package com.walletconnect;

/** ResourceUtils' string lookup under the name the dialogs and guardian helpers use. */
public final class ResUtils {

    private ResUtils() {
    }

    public static String getString(int resId) {
        return ResourceUtils.getString(resId);
    }
}
