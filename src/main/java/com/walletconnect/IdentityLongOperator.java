/*
 * A long operator whose applyAsLong defers to FailableLongOperators.applyIdentity and lets any
 * Throwable it throws pass on.
 */
package com.walletconnect;

import org.apache.commons.lang3.function.FailableLongUnaryOperator;

/** FailableLongOperators.identity()'s operator. */
final class IdentityLongOperator implements FailableLongUnaryOperator {
    @Override
    public long applyAsLong(long j) throws Throwable {
        return FailableLongOperators.applyIdentity(j);
    }
}
