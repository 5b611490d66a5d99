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

    /** Sets the repository the strings live in. */
    public static void f(StringRepository repository) {
        LocaleManager.setStringRepository(repository);
    }

    public static void putStrings(Locale locale, Map<String, ? extends CharSequence> strings) {
        LocaleManager.addStrings(locale, (Map<String, CharSequence>) strings);
    }

    public static void e(Locale locale) {
        LocaleManager.setLocale(locale);
    }
}
