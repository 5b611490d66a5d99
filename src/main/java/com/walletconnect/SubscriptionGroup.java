package com.walletconnect;

/**
 * The screen's group of subscriptions under the name the dual wizard uses; SubscriptionList holds the group,
 * and unsubscribe cancels all of it when the screen goes away.
 */
public class SubscriptionGroup {
    private final SubscriptionList group = new SubscriptionList();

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
