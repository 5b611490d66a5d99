package com.walletconnect;

import io.reactivex.disposables.Disposable;

/**
 * Receives a source's events: first its disposable, then items, then an error or the completion.
 */
public interface SourceObserver<T> {
    void onSubscribe(Disposable d);

    void onNext(T t);

    void onError(Throwable e);

    void onComplete();
}
