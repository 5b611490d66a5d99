package com.walletconnect;

/**
 * A disposable with nothing to release; error ends an observer at once with the given error.
 */
public enum k82 implements rw1 {
    INSTANCE;

    public static void error(Throwable e, lv5<?> observer) {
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
