package com.walletconnect;

/**
 * A running subscription under its long name (RunningSubscription: unsubscribe, isUnsubscribed).
 */
public interface Unsubscribable extends RunningSubscription {
}
