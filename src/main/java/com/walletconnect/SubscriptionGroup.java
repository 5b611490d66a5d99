package com.walletconnect;

/**
 * The screen's group of subscriptions under the name the dual wizard uses; qi0 holds the group,
 * and unsubscribe cancels all of it when the screen goes away.
 */
public class SubscriptionGroup {
    private final qi0 group = new qi0();

    public void add(Unsubscribable subscription) {
        group.a(subscription);
    }

    public boolean isUnsubscribed() {
        return group.isUnsubscribed();
    }

    public void unsubscribe() {
        group.unsubscribe();
    }
}
