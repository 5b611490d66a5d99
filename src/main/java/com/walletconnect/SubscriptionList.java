package com.walletconnect;

import java.util.ArrayList;
import java.util.List;

/**
 * A group of subscriptions that a screen cancels together when it goes away. A subscription
 * added after the group was cancelled is cancelled at once.
 */
public final class SubscriptionList {

    private final List<Subscription2> subscriptions = new ArrayList<>();
    private boolean unsubscribed;

    public void a(Subscription2 subscription) {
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

    public synchronized boolean isUnsubscribed() {
        return unsubscribed;
    }

    public void unsubscribe() {
        List<Subscription2> current;
        synchronized (this) {
            if (unsubscribed) {
                return;
            }
            unsubscribed = true;
            current = new ArrayList<>(subscriptions);
            subscriptions.clear();
        }
        for (Subscription2 subscription : current) {
            subscription.unsubscribe();
        }
    }
}
