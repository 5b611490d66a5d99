/*
 * Runs before, then operator on its result, by handing the two to AndThenLongOperator in swapped
 * order.
 */
package com.walletconnect;

import org.apache.commons.lang3.function.FailableLongUnaryOperator;

/** FailableLongOperators.compose's operator: before, then operator. */
final class ComposeLongOperator extends AndThenLongOperator {
    ComposeLongOperator(FailableLongUnaryOperator operator, FailableLongUnaryOperator before) {
        super(before, operator);
    }
}
