package com.walletconnect;

import io.reactivex.disposables.Disposable;

/**
 * A disposable with nothing to release; error ends an observer at once with the given error.
 */
public enum EmptyDisposable implements Disposable {
    INSTANCE;

    public static void error(Throwable e, SourceObserver<?> observer) {
        observer.onSubscribe(INSTANCE);
        observer.onError(e);
    }

    @Override
    public void dispose() {
    }

    @Override
    public boolean isDisposed() {
        return this == INSTANCE;
    }
}
