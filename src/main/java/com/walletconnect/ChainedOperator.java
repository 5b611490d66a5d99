/*
 * Operator base whose input and output element types are both T.
 */
package com.walletconnect;

import java.util.List;

public abstract class ChainedOperator<T> extends BaseOperator<T, T> {
    public ChainedOperator(List<? extends OperatorEntry<T>> source) {
        super(source);
    }
}
