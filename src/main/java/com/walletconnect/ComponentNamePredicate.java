/*
 * Adapts a ComponentName check to the androidx Predicate interface: test casts its argument to
 * ComponentName and returns the result of IntentSanitizer.Builder.d, while and, negate and or
 * build composite predicates through PredicateUtils.
 */
package com.walletconnect;

import android.content.ComponentName;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class ComponentNamePredicate implements Predicate {
    @Override
    public Predicate and(Predicate predicate) {
        return PredicateUtils.and(this, predicate);
    }

    @Override
    public final boolean test(Object obj) {
        return IntentSanitizer.Builder.d((ComponentName) obj);
    }

    @Override
    public Predicate negate() {
        return PredicateUtils.negate(this);
    }

    @Override
    public Predicate or(Predicate predicate) {
        return PredicateUtils.or(this, predicate);
    }
}
