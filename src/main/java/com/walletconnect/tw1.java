package com.walletconnect;

import io.reactivex.exceptions.ProtocolViolationException;

/**
 * DISPOSED marks a field whose disposable was released; validate checks that a disposable is
 * set only once.
 */
public enum tw1 implements rw1 {
    DISPOSED;

    /**
     * True when next may be set: it is not null and nothing was set before. Otherwise false;
     * a second disposable is disposed at once and the violation reported.
     */
    public static boolean validate(rw1 current, rw1 next) {
        if (next == null) {
            xj7.n(new NullPointerException("next is null"));
            return false;
        }
        if (current != null) {
            next.dispose();
            xj7.n(new ProtocolViolationException("Disposable already set!"));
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
