package com.walletconnect;

/**
 * A function of one argument: a mapper, a predicate (returning Boolean) or a plugin hook.
 */
public interface qx2<T, R> {
    R call(T t);
}
