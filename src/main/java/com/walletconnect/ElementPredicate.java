package com.walletconnect;

/** A test on one element of a ReactiveStream (filter, anyMatch). */
public interface ElementPredicate<T> {
    boolean test(T t);
}
