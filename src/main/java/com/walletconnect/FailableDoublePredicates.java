/*
 * Each combinator wraps p in the method reference p::test before calling the default method. The
 * interface's own and, or and negate therefore run, not any override p's class carries. test
 * simply calls p.
 */
package com.walletconnect;

import org.apache.commons.lang3.function.FailableDoublePredicate;

/** FailableDoublePredicate's default methods, for the classes that override them; the logic is the library's. */
public final class FailableDoublePredicates {
    public static FailableDoublePredicate and(FailableDoublePredicate p, FailableDoublePredicate other) {
        return ((FailableDoublePredicate) p::test).and(other);
    }

    public static FailableDoublePredicate or(FailableDoublePredicate p, FailableDoublePredicate other) {
        return ((FailableDoublePredicate) p::test).or(other);
    }

    public static FailableDoublePredicate negate(FailableDoublePredicate p) {
        return ((FailableDoublePredicate) p::test).negate();
    }

    /**
     * Whatever p throws passes through unchanged, hence throws Throwable.
     */
    public static boolean test(FailableDoublePredicate p, double value) throws Throwable {
        return p.test(value);
    }
}
