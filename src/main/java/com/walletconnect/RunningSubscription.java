package com.walletconnect;

/**
 * A running subscription under its short name: Subscription2 (unsubscribe, isUnsubscribed).
 */
public interface RunningSubscription extends Subscription2 {
}
