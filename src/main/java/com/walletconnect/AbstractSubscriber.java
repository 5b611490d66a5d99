/*
 * Base for subscribers that take values via onNext and failures via onError. Added subscriptions
 * go into one SubscriptionGroup, and unsubscribe and isUnsubscribed delegate to it.
 */
package com.walletconnect;

public abstract class AbstractSubscriber<T> implements Unsubscribable {
    public final SubscriptionGroup subscriptions = new SubscriptionGroup();

    public abstract void onError(Throwable e);

    public abstract void onNext(T t);

    public final void addSubscription(Unsubscribable subscription) {
        subscriptions.add(subscription);
    }

    @Override
    public final boolean isUnsubscribed() {
        return subscriptions.isUnsubscribed();
    }

    @Override
    public final void unsubscribe() {
        subscriptions.unsubscribe();
    }
}
