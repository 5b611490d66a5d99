/*
 * Wraps a FailableDoublePredicate so that test can throw its checked failures without declaring
 * them. It builds negate, and, and or through FailableDoublePredicates, with this wrapper as the
 * left operand.
 */
package com.walletconnect;

import org.apache.commons.lang3.function.FailableDoublePredicate;

public final class FailableDoublePredicateAdapter implements FailableDoublePredicate {

    public final FailableDoublePredicate delegate;

    public FailableDoublePredicateAdapter(FailableDoublePredicate delegate) {
        this.delegate = delegate;
    }

    @Override
    public final boolean test(double value) {
        try {
            return FailableDoublePredicates.test(delegate, value);
        } catch (Throwable throwable) {
            // Any Throwable from the helper, checked or not, is rethrown unchanged rather than
            // wrapped.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public FailableDoublePredicate negate() {
        return FailableDoublePredicates.negate(this);
    }

    @Override
    public FailableDoublePredicate and(FailableDoublePredicate predicate) {
        return FailableDoublePredicates.and(this, predicate);
    }

    @Override
    public FailableDoublePredicate or(FailableDoublePredicate predicate) {
        return FailableDoublePredicates.or(this, predicate);
    }

    // Rethrows a checked throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at runtime, so the original throwable is thrown as is; the
        // RuntimeException return type only lets callers write throw.
        throw (T) thrown;
    }
}
