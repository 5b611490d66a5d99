/*
 * Supplies a function that always returns zero and a shared no-op FailableToLongFunction typed to
 * the caller's needs.
 */
package com.walletconnect;

import org.apache.commons.lang3.function.FailableToLongFunction;

/**
 * Contains factory methods for creating failable functions.
 */
public final class FailableLongFunctions {

    private static final FailableToLongFunction<?, Throwable> nopFunction = FailableToLongFunction.NOP;

    public static long applyZero(final Object object) throws Throwable {
        return 0L;
    }

    @SuppressWarnings("unchecked")
    public static <T, E extends Throwable> FailableToLongFunction<T, E> nopFunction() {
        // The single NOP instance ignores its input, so one object can be cast to serve every T
        // and E.
        return (FailableToLongFunction<T, E>) nopFunction;
    }
}
