package com.walletconnect;

import io.reactivex.exceptions.ProtocolViolationException;
import io.reactivex.disposables.Disposable;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * DISPOSED marks a field whose disposable was released; validate checks that a disposable is
 * set only once.
 */
public enum DisposableFields implements Disposable {
    DISPOSED;

    /**
     * True when next may be set: it is not null and nothing was set before. Otherwise false;
     * a second disposable is disposed at once and the violation reported.
     */
    public static boolean validate(Disposable current, Disposable next) {
        if (next == null) {
            RxJavaPlugins.onError(new NullPointerException("next is null"));
            return false;
        }
        if (current != null) {
            next.dispose();
            RxJavaPlugins.onError(new ProtocolViolationException("Disposable already set!"));
            return false;
        }
        return true;
    }

    @Override
    public void dispose() {
    }

    @Override
    public boolean isDisposed() {
        return true;
    }
}
