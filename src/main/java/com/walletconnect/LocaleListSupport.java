package com.walletconnect;

import android.os.LocaleList;

/**
 * Readies LocaleList use before LocaleListFactory: the framework class needs no set-up, so
 * this only resolves it (Android 7 and later).
 */
public class LocaleListSupport {

    public static void prepare() {
        LocaleList.getEmptyLocaleList();
    }
}
