package com.walletconnect;

/**
 * A running subscription that can be cancelled once; further cancels do nothing.
 */
public interface Subscription2 {

    void unsubscribe();

    boolean isUnsubscribed();
}
