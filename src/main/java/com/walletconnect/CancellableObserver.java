package com.walletconnect;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Cancellable;

/**
 * An Observer that can also be given a Cancellable or Disposable instance.
 *
 * @param <T> the value type to receive
 */
public interface CancellableObserver<T> extends Observer<T> {

    /**
     * Provide the Observer with a new Cancellable instance.
     *
     * @param c the Cancellable instance
     */
    void setCancellable(Cancellable c);

    /**
     * Provide the Observer with a new Disposable instance.
     *
     * @param d the Disposable instance
     */
    void setDisposable(Disposable d);

    /**
     * Returns true if the CancellableObserver has been cancelled.
     *
     * @return true if the CancellableObserver is cancelled
     */
    boolean isCancelled();
}
