package com.walletconnect;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

/**
 * Runs work on a Looper's thread (the main thread for SchedulerProvider), through a Handler.
 * Unsubscribing a worker removes the tasks it has not run yet.
 */
public final class LooperScheduler extends GasEstimate {

    public final Handler handler;

    public LooperScheduler(Looper looper) {
        handler = new Handler(looper);
    }

    @Override
    public Worker createWorker() {
        return new LooperWorker();
    }

    final class LooperWorker extends Worker {
        volatile boolean unsubscribed;

        @Override
        public Subscription2 schedule(RequestParams action) {
            return schedule(action, 0L, TimeUnit.MILLISECONDS);
        }

        @Override
        public Subscription2 schedule(RequestParams action, long delayTime, TimeUnit unit) {
            if (unsubscribed) {
                return EmptySubscription.INSTANCE;
            }
            final boolean[] done = new boolean[1];
            final Runnable task = () -> {
                done[0] = true;
                if (!unsubscribed) {
                    action.call();
                }
            };
            // Tagged with this worker, so unsubscribe can remove all of its pending tasks at once.
            handler.postAtTime(task, this, android.os.SystemClock.uptimeMillis() + unit.toMillis(delayTime));
            return new Subscription2() {
                @Override
                public void unsubscribe() {
                    handler.removeCallbacks(task);
                    done[0] = true;
                }

                @Override
                public boolean isUnsubscribed() {
                    return done[0];
                }
            };
        }

        @Override
        public void unsubscribe() {
            unsubscribed = true;
            handler.removeCallbacksAndMessages(this);
        }

        @Override
        public boolean isUnsubscribed() {
            return unsubscribed;
        }
    }
}
