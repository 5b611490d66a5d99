/*
 * Wraps the closeable reference type from Facebook's common references library so that a copy
 * stays an AsyncResult. Both constructors pass their arguments straight to the parent, and clone
 * rebuilds the wrapper from the parent's shared reference, leak handler and stack trace.
 */
package com.walletconnect;

import com.google.common.base.Preconditions;

/**
 * A closeable reference whose clone shares the same underlying reference.
 */
public class AsyncResult<T> extends com.facebook.common.references.CloseableReference<T> {

    public AsyncResult(SharedReference<T> sharedReference,
                       com.facebook.common.references.CloseableReference.LeakHandler leakHandler,
                       Throwable throwable) {
        super(sharedReference, leakHandler, throwable);
    }

    public AsyncResult(T t,
                       ResourceReleaser<T> resourceReleaser,
                       com.facebook.common.references.CloseableReference.LeakHandler leakHandler,
                       Throwable requestStackTrace) {
        super(t, resourceReleaser, leakHandler, requestStackTrace);
    }

    @Override
	public com.facebook.common.references.CloseableReference<T> clone() {
        // Cloning a reference that is no longer valid fails here with an IllegalStateException,
        // before any new wrapper is built.
        Preconditions.checkState(isValid());
        return new AsyncResult<>(sharedReference, leakHandler, stacktrace);
    }
}
