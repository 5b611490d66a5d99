/*
 * Collects subscriptions and cancels them all at once; after that it stays cancelled, and any
 * subscription added later is cancelled at once instead of kept.
 */
package com.walletconnect;

import java.util.ArrayList;
import java.util.List;

/** The subscriptions a screen holds, cancelled together when it goes. */
public class CompositeSubscription implements Subscription2 {
    private final List<Subscription2> subscriptions = new ArrayList<>();
    private boolean unsubscribed;

    public synchronized void add(Subscription2 s) {
        if (unsubscribed) {
            s.unsubscribe();
        } else {
            subscriptions.add(s);
        }
    }

    @Override
    public synchronized void unsubscribe() {
        // Repeat calls return early, so each held subscription is unsubscribed only once.
        if (unsubscribed) {
            return;
        }
        unsubscribed = true;
        for (Subscription2 s : subscriptions) {
            s.unsubscribe();
        }
        subscriptions.clear();
    }

    @Override
    public synchronized boolean isUnsubscribed() {
        return unsubscribed;
    }
}
