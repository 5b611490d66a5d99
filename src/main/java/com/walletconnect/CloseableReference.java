package com.walletconnect;

import com.facebook.common.references.SharedReference;

/**
 * A shared reference to a value, closed when its last holder lets go: Fresco's CloseableReference
 * under the name the callers use.
 */
public abstract class CloseableReference<T> extends com.facebook.common.references.CloseableReference<T> {
    protected CloseableReference(SharedReference<T> sharedReference, LeakHandler leakHandler, Throwable stacktrace) {
        super(sharedReference, leakHandler, stacktrace);
    }
}
