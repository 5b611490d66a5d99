package com.walletconnect;

/**
 * Receives a source's events: first its disposable, then items, then an error or the completion.
 */
public interface lv5<T> {
    void onSubscribe(rw1 d);

    void onNext(T t);

    void onError(Throwable e);

    void onComplete();
}
