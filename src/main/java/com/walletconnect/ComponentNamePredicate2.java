/*
 * A Predicate over component names: test casts its argument to ComponentName and passes it to
 * IntentSanitizer.Builder.o, while and, negate and or are built by PredicateDefaults.
 */
package com.walletconnect;

import android.content.ComponentName;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class ComponentNamePredicate2 implements Predicate {

    @Override
    public Predicate and(Predicate predicate) {
        return PredicateDefaults.and(this, predicate);
    }

    @Override
    public Predicate negate() {
        return PredicateDefaults.negate(this);
    }

    @Override
    public Predicate or(Predicate predicate) {
        return PredicateDefaults.or(this, predicate);
    }

    @Override
    public final boolean test(Object value) {
        // An argument that is not a ComponentName fails the cast with ClassCastException.
        return IntentSanitizer.Builder.o((ComponentName) value);
    }

}
