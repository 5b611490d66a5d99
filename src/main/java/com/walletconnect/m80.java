package com.walletconnect;

/**
 * Avatar letter: the first character of a name (a whole code point, so an emoji stays whole),
 * or "" for an empty name.
 */
public final class m80 {

    private m80() {
    }

    public static String a(String name) {
        if (name == null) {
            return "";
        }
        String trimmed = name.trim();
        if (trimmed.isEmpty()) {
            return "";
        }
        return trimmed.substring(0, trimmed.offsetByCodePoints(0, 1));
    }
}
