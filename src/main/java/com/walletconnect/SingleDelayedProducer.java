/*
 * request and setValue each record their half under this object's lock; the call that completes
 * the pair runs emit after leaving the lock, so child's callbacks run without it held.
 */
package com.walletconnect;

/**
 * Produces one value for child, once both the value is set and child has asked for it, then
 * completes child.
 */
public final class SingleDelayedProducer<T> implements Producer {
    public final Subscriber2<? super T> child;
    public T value;
    public boolean hasValue;
    public boolean requested;

    public SingleDelayedProducer(Subscriber2<? super T> child) {
        this.child = child;
    }

    @Override
    public void request(long n) {
        synchronized (this) {
            // Non-positive or repeated requests are ignored, since a single value needs only the
            // first positive n.
            if (n <= 0 || requested) {
                return;
            }
            requested = true;
            if (!hasValue) {
                return;
            }
        }
        emit();
    }

    public void setValue(T value) {
        synchronized (this) {
            this.value = value;
            hasValue = true;
            if (!requested) {
                return;
            }
        }
        emit();
    }

    public void emit() {
        // Each callback checks unsubscription separately, so a child that unsubscribes inside
        // onNext gets no onCompleted.
        if (!child.isUnsubscribed()) {
            child.onNext(value);
        }
        if (!child.isUnsubscribed()) {
            child.onCompleted();
        }
    }
}
