package com.walletconnect;

/** A running subscription to a ReactiveStream; cancel stops the delivery. */
public interface StreamSubscription {
    void cancel();

    boolean isCancelled();
}
