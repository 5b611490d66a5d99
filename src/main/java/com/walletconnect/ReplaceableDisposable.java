/*
 * Holds one RxJava Disposable in an atomic reference that can be swapped while the holder itself
 * stays disposable as a whole. Once disposed, any value later passed to replace or update is
 * disposed at once.
 */
package com.walletconnect;

import io.reactivex.disposables.Disposable;
import io.reactivex.internal.disposables.DisposableHelper;

import java.util.concurrent.atomic.AtomicReference;

public final class ReplaceableDisposable extends AtomicReference<Disposable> implements Disposable {

    private static final long serialVersionUID = -754898800686245608L;

    public ReplaceableDisposable() {
    }

    public ReplaceableDisposable(Disposable disposable) {
        lazySet(disposable);
    }

    @Override
    public void dispose() {
        DisposableHelper.dispose(this);
    }

    @Override
    public boolean isDisposed() {
        return DisposableHelper.isDisposed(get());
    }

    /**
     * Swaps in next without disposing the old value, returning false if this holder is already
     * disposed.
     */
    public boolean replace(Disposable next) {
        return DisposableHelper.replace(this, next);
    }

    /**
     * Unlike replace, this disposes the previous value.
     */
    public boolean update(Disposable next) {
        return DisposableHelper.set(this, next);
    }
}
