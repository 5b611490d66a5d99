/*
 * Adapts a call to IntentSanitizer.Builder.a into a String Predicate, passing its boolean through
 * unchanged.
 */
package com.walletconnect;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class SanitizerPredicate implements Predicate<String> {
    @Override
    public boolean test(String s) {
        return IntentSanitizer.Builder.a(s);
    }
}
