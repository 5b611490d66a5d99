/*
 * Wraps a class and an inner predicate as one androidx Predicate. test hands the class, the inner
 * predicate and the tested value to IntentSanitizer.Builder.p and returns its answer, while and,
 * or and negate build combined predicates through PredicateDefaults.
 */
package com.walletconnect;

import androidx.core.content.IntentSanitizer;
import androidx.core.util.Predicate;

public final class ClassPredicate implements Predicate {

    public final Class clazz;
    public final Predicate predicate;

    public ClassPredicate(final Class clazz, final Predicate predicate) {
        this.clazz = clazz;
        this.predicate = predicate;
    }

    @Override
    public Predicate and(final Predicate other) {
        return PredicateDefaults.and(this, other);
    }

    @Override
    public Predicate negate() {
        return PredicateDefaults.negate(this);
    }

    @Override
    public Predicate or(final Predicate other) {
        return PredicateDefaults.or(this, other);
    }

    @Override
    public final boolean test(final Object value) {
        return IntentSanitizer.Builder.p(clazz, predicate, value);
    }

}
