package com.walletconnect;

/**
 * The transition handed to a ResourceTarget with its resource (LoadTransition under its long name).
 */
public interface ResourceTransition<R> extends LoadTransition<R> {
}
