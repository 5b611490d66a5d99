/*
 * Pairs two FailableBiPredicate operands and delegates testing and the and, or and negate
 * combinators to static helpers in BiPredicateSupport, passing this object as the left-hand
 * operand.
 */
package com.walletconnect;

import org.apache.commons.lang3.function.FailableBiPredicate;

public final class ComposedBiPredicate implements FailableBiPredicate {

    /**
     * Both operands are final and set only in the constructor, and test hands them to testComposed
     * in this order, first before second.
     */
    public final FailableBiPredicate first;
    public final FailableBiPredicate second;

    public ComposedBiPredicate(final FailableBiPredicate first, final FailableBiPredicate second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public FailableBiPredicate and(FailableBiPredicate predicate) {
        return BiPredicateSupport.and(this, predicate);
    }

    @Override
    public FailableBiPredicate negate() {
        return BiPredicateSupport.negate(this);
    }

    @Override
    public FailableBiPredicate or(FailableBiPredicate predicate) {
        return BiPredicateSupport.or(this, predicate);
    }

    @Override
    public final boolean test(Object t, Object u) throws Throwable {
        return BiPredicateSupport.testComposed(first, second, t, u);
    }

}
