package com.walletconnect;

import org.apache.commons.lang3.function.FailableDoubleUnaryOperator;

/** FailableDoubleUnaryOperator's default methods, for the classes that override them; the logic is the library's. */
public final class DoubleOperators {
    public static FailableDoubleUnaryOperator andThen(FailableDoubleUnaryOperator op, FailableDoubleUnaryOperator after) {
        return ((FailableDoubleUnaryOperator) op::applyAsDouble).andThen(after);
    }

    public static FailableDoubleUnaryOperator compose(FailableDoubleUnaryOperator op, FailableDoubleUnaryOperator before) {
        return ((FailableDoubleUnaryOperator) op::applyAsDouble).compose(before);
    }

    /** The body of NOP, as FailableLongOperators.apply. */
    public static double applyAsDouble(double t) throws Throwable {
        return 0d;
    }
}
