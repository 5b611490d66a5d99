package com.walletconnect;

/** ResourceUtils under the name the wallet switch uses. */
public class ResourceHelper {

    public static String getString(int resId) {
        return ResourceUtils.getString(resId);
    }
}
