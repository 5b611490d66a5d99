package com.walletconnect;

import java.util.List;

/**
 * An operator over a list of entries of K, giving A.
 */
public abstract class BaseOperator<K, A> {
    public final List<? extends OperatorEntry<K>> entries;

    public BaseOperator(List<? extends OperatorEntry<K>> entries) {
        this.entries = entries;
    }
}
