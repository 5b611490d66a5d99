package com.walletconnect;

/**
 * A function of two arguments, such as the zipper of two sources.
 */
public interface Func2<T1, T2, R> {
    R a(T1 t1, T2 t2);
}
