package com.walletconnect;

/**
 * The transition an image load hands to its target together with the loaded resource.
 */
public interface LoadTransition<R> {
}
