/*
 * Tests an argument against a fixed string. A null argument gives false, and any non-String
 * argument makes the cast throw ClassCastException.
 */
package com.walletconnect;

import androidx.core.util.Predicate;

public final class StringEqualsPredicate implements Predicate {
    @Override
    public final boolean test(Object o) {
        return this.expected.equals((String) o);
    }

    public final String expected;

    public StringEqualsPredicate(String expected) {
        {
            this.expected = expected;
        }
    }
}
