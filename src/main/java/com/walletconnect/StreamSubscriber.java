package com.walletconnect;

/** Receives the elements of a subscribed ReactiveStream, then its end or its error. */
public interface StreamSubscriber<T> {
    void onNext(T t);

    void onError(Throwable e);

    void onComplete();
}
