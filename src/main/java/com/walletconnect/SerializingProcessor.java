/*
 * Incoming signals take this wrapper's monitor before reaching actual, while subscribers attach to
 * actual directly.
 */
package com.walletconnect;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;

/**
 * Wraps a processor so its signals reach it one at a time, whichever threads send them.
 */
public final class SerializingProcessor<T> extends SerializedProcessor<T> {
    public final SerializedProcessor<T> actual;

    public SerializingProcessor(SerializedProcessor<T> actual) {
        this.actual = actual;
    }

    @Override
    protected void subscribeActual(Subscriber<? super T> s) {
        // Subscribing goes straight to actual without the lock; only the four signal methods share
        // the monitor.
        actual.subscribe(s);
    }

    @Override
    public synchronized void onSubscribe(Subscription s) {
        actual.onSubscribe(s);
    }

    @Override
    public synchronized void onNext(T t) {
        // A second thread's onNext blocks here until the first returns, so actual never sees
        // overlapping calls.
        actual.onNext(t);
    }

    @Override
    public synchronized void onError(Throwable t) {
        actual.onError(t);
    }

    @Override
    public synchronized void onComplete() {
        actual.onComplete();
    }
}
