package com.walletconnect;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * The strings the app downloads, kept in memory per locale by resource name. A locale gets its
 * table the first time it is asked for, so strings added for a new locale are kept.
 */
public class MemoryStringRepository implements MutableStringsRepository {

    private final Map<Locale, Map<String, CharSequence>> map = new HashMap<Locale, Map<String, CharSequence>>() {
        @Override
        public Map<String, CharSequence> get(Object key) {
            return computeIfAbsent((Locale) key, locale -> new HashMap<>());
        }
    };

    @Override
    public Map<Locale, Map<String, CharSequence>> getMap() {
        return map;
    }

    @Override
    public CharSequence getString(Locale locale, String key) {
        return map.get(locale).get(key);
    }
}
