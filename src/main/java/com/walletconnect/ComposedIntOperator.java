/*
 * Wraps two int operators as one FailableIntUnaryOperator. Its applyAsInt passes both operators
 * and the input to IntOperators.applyComposed, and its andThen and compose also go through
 * IntOperators. Any Throwable from that call, checked or not, leaves applyAsInt as the same object
 * by way of sneakyThrow.
 */
package com.walletconnect;

import org.apache.commons.lang3.function.FailableIntUnaryOperator;

/**
 * Composes two FailableIntUnaryOperators.
 */
public final class ComposedIntOperator implements FailableIntUnaryOperator {
    public final FailableIntUnaryOperator first;
    public final FailableIntUnaryOperator second;

    /**
     * Creates a new instance.
     *
     * @param first The first Operator.
     * @param second The second Operator.
     */
    public ComposedIntOperator(final FailableIntUnaryOperator first, final FailableIntUnaryOperator second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public FailableIntUnaryOperator andThen(FailableIntUnaryOperator after) {
        return IntOperators.andThen(this, after);
    }

    @Override
    public final int applyAsInt(int input) {
        try {
            return IntOperators.applyComposed(first, second, input);
        } catch (final Throwable t) {
            throw sneakyThrow(t);
        }
    }

    @Override
    public FailableIntUnaryOperator compose(FailableIntUnaryOperator before) {
        return IntOperators.compose(this, before);
    }

    /**
     * Rethrows the given throwable unchanged, without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // At the call site T is inferred as RuntimeException and the cast is erased, so a checked
        // exception passes through unwrapped; no value is ever returned.
        throw (T) thrown;
    }
}
