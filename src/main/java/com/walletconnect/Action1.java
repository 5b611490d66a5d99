package com.walletconnect;

/**
 * A callback taking one value (an item, or an error) and returning nothing.
 */
public interface Action1<T> {
    void call(T t);
}
