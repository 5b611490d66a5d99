package com.walletconnect;

/**
 * The transition handed to a ResourceTarget with its resource (s69 under its long name).
 */
public interface ResourceTransition<R> extends s69<R> {
}
