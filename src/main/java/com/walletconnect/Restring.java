package com.walletconnect;

import java.util.Locale;
import java.util.Map;

/**
 * The app's string replacement (Restring's facade) under its short name: the repository the
 * downloaded strings live in, the strings of a locale, and the current locale, all kept by
 * LocaleManager.
 */
public final class Restring {

    private Restring() {
    }

    public static void putStrings(Locale locale, Map<String, ? extends CharSequence> strings) {
        LocaleManager.addStrings(locale, (Map<String, CharSequence>) strings);
    }
}
