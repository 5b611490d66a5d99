/*
 * Treats a null reference and a zero-length sequence alike as empty.
 */
package com.walletconnect;

public final class CharSequenceUtil {
    public static boolean isNullOrEmpty(CharSequence charSequence) {
        return charSequence == null || charSequence.length() == 0;
    }
}
