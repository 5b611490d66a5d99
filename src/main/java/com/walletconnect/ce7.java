package com.walletconnect;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * LocaleManager under the short name the language settings use: f sets the string repository,
 * d adds a locale's strings to it, e makes a locale the current one.
 */
public class ce7 {

    public static void f(StringRepository repository) {
        LocaleManager.setStringRepository(repository);
    }

    /** Adds strings by resource name for locale (a locale seen for the first time gets its table). */
    public static void d(Locale locale, Map<String, String> strings) {
        Map<Locale, Map<String, CharSequence>> tables = ((MutableStringsRepository) LocaleManager.getStringRepository()).getMap();
        Map<String, CharSequence> table = tables.get(locale);
        if (table == null) {
            table = new HashMap<>();
            tables.put(locale, table);
        }
        table.putAll(strings);
    }

    public static void e(Locale locale) {
        LocaleManager.setLocale(locale);
    }
}
