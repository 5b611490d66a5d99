package com.walletconnect;

import java.util.ArrayList;
import java.util.List;

/**
 * Receives the items of a call, then its completion or its error. Unsubscribing cancels every
 * subscription added to it; one added after that is cancelled at once.
 */
public abstract class Subscriber2<T> implements Subscription2 {
    private final List<Subscription2> subscriptions = new ArrayList<>();
    private volatile boolean unsubscribed;
    /** Items asked for; Long.MAX_VALUE means no limit. */
    public long requested = Long.MAX_VALUE;

    public abstract void onNext(T t);

    public abstract void onError(Throwable e);

    public abstract void onCompleted();

    /** Called before the first item. */
    public void onStart() {
    }

    public void request(long n) {
        requested = n;
    }

    /** Takes the producer of its items and asks it for as many as this subscriber requested. */
    public void setProducer(Producer producer) {
        producer.request(requested);
    }

    public final void add(Subscription2 subscription) {
        if (subscription == null) {
            return;
        }
        synchronized (this) {
            if (!unsubscribed) {
                subscriptions.add(subscription);
                return;
            }
        }
        subscription.unsubscribe();
    }

    @Override
    public final void unsubscribe() {
        List<Subscription2> toCancel;
        synchronized (this) {
            if (unsubscribed) {
                return;
            }
            unsubscribed = true;
            toCancel = new ArrayList<>(subscriptions);
            subscriptions.clear();
        }
        for (Subscription2 subscription : toCancel) {
            subscription.unsubscribe();
        }
    }

    @Override
    public final boolean isUnsubscribed() {
        return unsubscribed;
    }
}
