package com.walletconnect;

import android.os.LocaleList;

import java.util.Locale;

/** The framework's LocaleList of the given locales, in order (Android 7 and later). */
public class LocaleListFactory {

    public static LocaleList create(Locale[] locales) {
        return new LocaleList(locales);
    }
}
