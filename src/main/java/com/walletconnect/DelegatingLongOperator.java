/*
 * Adapts the static helpers of FailableLongOperators to the FailableLongUnaryOperator interface,
 * so applying and composing this operator both route through those helpers.
 */
package com.walletconnect;

import org.apache.commons.lang3.function.FailableLongUnaryOperator;

/**
 * {@link FailableLongUnaryOperator} that delegates to {@link FailableLongOperators}.
 */
public final class DelegatingLongOperator implements FailableLongUnaryOperator {

    @Override
    public FailableLongUnaryOperator andThen(FailableLongUnaryOperator after) {
        return FailableLongOperators.andThen(this, after);
    }

    @Override
    public final long applyAsLong(long operand) {
        try {
            return FailableLongOperators.apply(operand);
        } catch (Throwable throwable) {
            // applyAsLong cannot declare checked exceptions, so any throwable from apply is
            // rethrown unchanged; sneakyThrow never returns, and the throw only satisfies the
            // compiler.
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public FailableLongUnaryOperator compose(FailableLongUnaryOperator before) {
        return FailableLongOperators.compose(this, before);
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
