package com.walletconnect;

import java.util.concurrent.CountDownLatch;

/** Waits on a blocking call's latch; the subscription is given up when the waiting thread is interrupted. */
public final class BlockingAwait {
    private BlockingAwait() {
    }

    public static void awaitLatch(CountDownLatch latch, Subscription2 subscription) {
        if (latch.getCount() == 0) {
            return;
        }
        try {
            latch.await();
        } catch (InterruptedException e) {
            subscription.unsubscribe();
            Thread.currentThread().interrupt();
            throw new IllegalStateException("Interrupted while waiting for subscription to complete.", e);
        }
    }
}
