package com.walletconnect;

/** A function called with one value (Functions.identity, alwaysTrue). */
public interface CallFunction<T, R> {
    R call(T t);
}
