package com.walletconnect;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The app's strings per locale, held in memory; the language settings fill it from the
 * downloaded files.
 */
public class ia5 implements MutableStringsRepository {

    private final Map<Locale, Map<String, CharSequence>> map = new HashMap<>();

    @Override
    public Map<Locale, Map<String, CharSequence>> getMap() {
        return map;
    }

    @Override
    public CharSequence getString(Locale locale, String key) {
        Map<String, CharSequence> table = map.get(locale);
        return table == null ? null : table.get(key);
    }
}
