package com.walletconnect;

/**
 * Avatar letter: the first character of a name (a whole code point, so an emoji stays whole),
 * or "" for an empty name.
 */
public final class AvatarInitial {

    private AvatarInitial() {
    }

    public static String firstLetter(String name) {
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
