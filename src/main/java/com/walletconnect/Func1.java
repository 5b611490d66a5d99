package com.walletconnect;

/**
 * A function of one argument: a mapper, a predicate (returning Boolean) or a plugin hook.
 */
public interface Func1<T, R> {
    R call(T t);
}
