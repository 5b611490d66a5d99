package com.walletconnect;

import org.apache.commons.lang3.function.FailableIntUnaryOperator;

/** FailableIntUnaryOperator's default methods, for the classes that override them; the logic is the library's. */
public final class IntOperators {
    public static FailableIntUnaryOperator andThen(FailableIntUnaryOperator op, FailableIntUnaryOperator after) {
        return ((FailableIntUnaryOperator) op::applyAsInt).andThen(after);
    }

    public static FailableIntUnaryOperator compose(FailableIntUnaryOperator op, FailableIntUnaryOperator before) {
        return ((FailableIntUnaryOperator) op::applyAsInt).compose(before);
    }

    /** The body of compose: second runs first. */
    public static int applyComposed(FailableIntUnaryOperator first, FailableIntUnaryOperator second, int input) throws Throwable {
        return first.applyAsInt(second.applyAsInt(input));
    }
}
