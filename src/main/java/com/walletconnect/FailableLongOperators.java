/*
 * Static helpers that mirror FailableLongUnaryOperator's composition methods. andThen and compose
 * wrap two operators in helper objects, while applyAndThen and applyCompose spell out the two
 * evaluation orders. identity, nop and their apply methods give the pass-through and always-zero
 * operators.
 */
package com.walletconnect;

import java.util.Objects;

import org.apache.commons.lang3.function.FailableLongUnaryOperator;

public final class FailableLongOperators {
    static {
        FailableLongUnaryOperator operator = FailableLongUnaryOperator.NOP;
    }

    public static FailableLongUnaryOperator andThen(FailableLongUnaryOperator operator, FailableLongUnaryOperator after) {
        // Only the second operator is null-checked here.
        Objects.requireNonNull(after);
        return new AndThenLongOperator(operator, after);
    }

    public static FailableLongUnaryOperator compose(FailableLongUnaryOperator operator, FailableLongUnaryOperator before) {
        Objects.requireNonNull(before);
        return new ComposeLongOperator(operator, before);
    }

    public static long applyAndThen(FailableLongUnaryOperator operator, FailableLongUnaryOperator after, long j)
            throws Throwable {
        // Runs operator first, then after: with operator x+1 and after x*2, input 3 gives 8.
        return after.applyAsLong(operator.applyAsLong(j));
    }

    public static long applyCompose(FailableLongUnaryOperator operator, FailableLongUnaryOperator before, long j)
            throws Throwable {
        // Runs before first: with operator x+1 and before x*2, input 3 gives 7.
        return operator.applyAsLong(before.applyAsLong(j));
    }

    public static <E extends Throwable> FailableLongUnaryOperator<E> identity() {
        // Returns a new identity instance on each call.
        return new IdentityLongOperator();
    }

    public static long applyIdentity(long j) throws Throwable {
        return j;
    }

    public static long applyNop(long j) throws Throwable {
        // Ignores the input and always yields 0.
        return 0L;
    }

    /** NOP's body under the name DelegatingLongOperator calls. */
    public static long apply(long j) throws Throwable {
        return applyNop(j);
    }

    public static <E extends Throwable> FailableLongUnaryOperator<E> nop() {
        return FailableLongUnaryOperator.NOP;
    }
}
