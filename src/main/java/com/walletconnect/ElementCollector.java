package com.walletconnect;

/**
 * Folds the elements of a ReactiveStream into one result: a new container from supplier, each
 * element added by accumulator, the container turned into the result by finisher.
 */
public interface ElementCollector<T, A, R> {
    A supplier();

    void accumulator(A container, T element);

    R finisher(A container);
}
