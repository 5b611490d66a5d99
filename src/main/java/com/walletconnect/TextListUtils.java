package com.walletconnect;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/**
 * List checks and text lists: c is empty (null counts as empty), d has items, f joins with a
 * separator, h splits on a separator dropping blank parts, g splits a comma list, a tells
 * whether a list holds a text ignoring case.
 */
public final class TextListUtils {

    private TextListUtils() {
    }

    public static boolean isEmpty(Collection<?> list) {
        return list == null || list.isEmpty();
    }

    public static String join(List<?> list, String separator) {
        if (isEmpty(list)) {
            return "";
        }
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < list.size(); i++) {
            if (i > 0) {
                sb.append(separator);
            }
            sb.append(list.get(i));
        }
        return sb.toString();
    }

    public static List<String> split(String text, String separator) {
        List<String> result = new ArrayList<>();
        if (text == null) {
            return result;
        }
        for (String part : text.split(java.util.regex.Pattern.quote(separator))) {
            String item = part.trim();
            if (!item.isEmpty()) {
                result.add(item);
            }
        }
        return result;
    }

    public static List<String> splitCommaList(String text) {
        return split(text, ",");
    }
}
