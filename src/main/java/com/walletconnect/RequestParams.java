package com.walletconnect;

/**
 * A piece of work with no argument and no result, as a scheduler runs it.
 */
public interface RequestParams {
    void call();
}
