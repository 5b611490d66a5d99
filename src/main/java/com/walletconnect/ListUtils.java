/*
 * Static helpers that treat a null collection like an empty one, so callers need no null checks:
 * isEmpty and isNotEmpty answer true or false for both, and getOrNull, join and contains fall back
 * to null, an empty string or false instead of throwing.
 */
package com.walletconnect;

import java.util.Collection;
import java.util.List;

/**
 * Null-safe list checks.
 */
public class ListUtils {

    public static boolean isEmpty(Collection<?> items) {
        return items == null || items.isEmpty();
    }

    public static boolean isNotEmpty(Collection<?> items) {
        return !isEmpty(items);
    }

    /** The item at index, or null when the list is null or too short. */
    public static <T> T getOrNull(List<T> items, int index) {
        // Bounds are checked before get, so an index of -1 or size() gives null instead of an
        // IndexOutOfBoundsException; a stored null element also comes back as null.
        return items == null || index < 0 || index >= items.size() ? null : items.get(index);
    }

    public static String join(Collection<?> items, String separator) {
        StringBuilder sb = new StringBuilder();
        if (items != null) {
            for (Object item : items) {
                // The separator is added whenever text is already there, so [a, b] with ", " gives
                // "a, b"; an item that appends as "" leaves the length at 0, so the next item gets
                // no separator before it.
                if (sb.length() > 0) {
                    sb.append(separator);
                }
                sb.append(item);
            }
        }
        return sb.toString();
    }

    /** Whether the list holds value, ignoring case. */
    public static boolean contains(Collection<String> items, String value) {
        if (items == null || value == null) {
            return false;
        }
        for (String item : items) {
            if (value.equalsIgnoreCase(item)) {
                return true;
            }
        }
        return false;
    }
}
