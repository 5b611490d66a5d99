package com.walletconnect;

import org.apache.commons.lang3.function.FailableBiPredicate;

/** FailableBiPredicate's default methods, for the classes that override them; the logic is the library's. */
public final class BiPredicateSupport {
    public static FailableBiPredicate and(FailableBiPredicate p, FailableBiPredicate other) {
        return ((FailableBiPredicate) p::test).and(other);
    }

    public static FailableBiPredicate or(FailableBiPredicate p, FailableBiPredicate other) {
        return ((FailableBiPredicate) p::test).or(other);
    }

    public static FailableBiPredicate negate(FailableBiPredicate p) {
        return ((FailableBiPredicate) p::test).negate();
    }

    /** The body of and: both must hold. */
    public static boolean testComposed(FailableBiPredicate first, FailableBiPredicate second, Object t, Object u) throws Throwable {
        return first.test(t, u) && second.test(t, u);
    }
}
