/*
 * Adapts DoubleOperators to FailableDoubleUnaryOperator: applyAsDouble forwards its input to
 * DoubleOperators.applyAsDouble, and andThen and compose delegate to DoubleOperators with this
 * adapter as one side.
 */
package com.walletconnect;

import org.apache.commons.lang3.function.FailableDoubleUnaryOperator;

public final class DoubleOperatorAdapter implements FailableDoubleUnaryOperator {

    @Override
    public FailableDoubleUnaryOperator andThen(FailableDoubleUnaryOperator after) {
        return DoubleOperators.andThen(this, after);
    }

    @Override
    public final double applyAsDouble(double t) {
        try {
            return DoubleOperators.applyAsDouble(t);
        } catch (final Throwable t2) {
            // The catch variable is named t2 because t already names the input; any Throwable,
            // checked ones included, is rethrown as the same object.
            throw sneakyThrow(t2);
        }
    }

    @Override
    public FailableDoubleUnaryOperator compose(FailableDoubleUnaryOperator before) {
        return DoubleOperators.compose(this, before);
    }

    /**
     * Rethrows the given throwable unchanged, without declaring it.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
