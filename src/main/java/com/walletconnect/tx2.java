package com.walletconnect;

/**
 * A function of any number of arguments, such as the zipper of a list of sources.
 */
public interface tx2<R> {
    R call(Object... args);
}
