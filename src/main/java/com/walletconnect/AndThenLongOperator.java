/*
 * Holds two failable long operators and passes each input, along with both operators, to
 * FailableLongOperators.applyAndThen; any Throwable from that call propagates to the caller
 * unchanged.
 */
package com.walletconnect;

import org.apache.commons.lang3.function.FailableLongUnaryOperator;

/** FailableLongOperators.andThen's operator. */
class AndThenLongOperator implements FailableLongUnaryOperator {
    final FailableLongUnaryOperator operator, after;

    AndThenLongOperator(FailableLongUnaryOperator operator, FailableLongUnaryOperator after) {
        this.operator = operator;
        this.after = after;
    }

    @Override
    public long applyAsLong(long j) throws Throwable {
        return FailableLongOperators.applyAndThen(operator, after, j);
    }
}
