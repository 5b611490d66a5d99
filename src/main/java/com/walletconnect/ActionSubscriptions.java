/*
 * Turns an action into a Subscription2 whose unsubscribe runs it at most once, even under
 * concurrent calls, and whose isUnsubscribed reports whether unsubscribe has happened.
 */
package com.walletconnect;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Subscriptions made from an action: the action runs once, on the first unsubscribe.
 */
public final class ActionSubscriptions {
    public static Subscription2 create(final RequestParams action) {
        return new Subscription2() {
            final AtomicBoolean unsubscribed = new AtomicBoolean();

            @Override
            public void unsubscribe() {
                // compareAndSet lets exactly one caller switch false to true, so every later call
                // skips the action.
                if (unsubscribed.compareAndSet(false, true)) {
                    action.call();
                }
            }

            @Override
            public boolean isUnsubscribed() {
                return unsubscribed.get();
            }
        };
    }
}
