package com.walletconnect;

/**
 * A function of any number of arguments, such as the zipper of a list of sources.
 */
public interface FuncN<R> {
    R call(Object... args);
}
