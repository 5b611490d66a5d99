package com.walletconnect;

import com.bumptech.glide.util.Preconditions;

/**
 * Argument checks: Glide's Preconditions under the name the callers use.
 */
public final class Checks {
    public static <T> T checkNotNull(T arg) {
        return Preconditions.checkNotNull(arg);
    }

    public static String checkNotEmpty(String string) {
        return Preconditions.checkNotEmpty(string);
    }
}
