package com.walletconnect;

import org.apache.commons.lang3.function.FailablePredicate;

/** FailablePredicate's default methods, for the classes that override them; the logic is the library's. */
public final class FailablePredicateSupport {
    public static FailablePredicate and(FailablePredicate p, FailablePredicate other) {
        return ((FailablePredicate) p::test).and(other);
    }

    public static FailablePredicate or(FailablePredicate p, FailablePredicate other) {
        return ((FailablePredicate) p::test).or(other);
    }

    public static FailablePredicate negate(FailablePredicate p) {
        return ((FailablePredicate) p::test).negate();
    }

    /** The body of and: both must hold. */
    public static boolean testBoth(FailablePredicate first, FailablePredicate second, Object t) throws Throwable {
        return first.test(t) && second.test(t);
    }
}
