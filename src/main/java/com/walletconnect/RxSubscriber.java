package com.walletconnect;

/**
 * A subscriber under the short name its callers use: the same type as Subscriber2, which
 * holds its onNext/onError/onCompleted contract and its unsubscribe state.
 */
public abstract class RxSubscriber<T> extends Subscriber2<T> {
}
