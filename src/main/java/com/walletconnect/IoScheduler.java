/*
 * Hands out one shared instance under several static getters, and each createWorker call returns a
 * new IoWorker over the same scheduled pool. A worker schedules RequestParams actions with an
 * optional delay, keeps each pending Future in a concurrent set and drops it once it has run.
 * Unsubscribing a worker marks it closed, cancels its pending futures and makes later schedule
 * calls return an empty subscription.
 */
package com.walletconnect;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Future;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

/**
 * The scheduler for blocking work (network, disk): work runs on a pool of daemon threads that
 * grows as needed. Each worker's tasks can be cancelled together.
 */
public final class IoScheduler extends GasEstimate {
    public static final IoScheduler INSTANCE = new IoScheduler();

    /**
     * Four core daemon threads named io-0, io-1 and so on; as daemons they do not keep the process
     * alive.
     */
    public final ScheduledExecutorService executor =
            java.util.concurrent.Executors.newScheduledThreadPool(4,
                    new com.google.common.util.concurrent.ThreadFactoryBuilder()
                            .setDaemon(true).setNameFormat("io-%d").build());

    public static IoScheduler io() {
        return INSTANCE;
    }

    public static IoScheduler get() {
        return INSTANCE;
    }

    public static IoScheduler getScheduler() {
        return INSTANCE;
    }

    public static IoScheduler getIoScheduler() {
        return INSTANCE;
    }

    public static IoScheduler getInstance() {
        return INSTANCE;
    }

    public static IoScheduler c() {
        return INSTANCE;
    }

    @Override
    public Worker createWorker() {
        return new IoWorker();
    }

    /** Runs its tasks on the pool; unsubscribing cancels the ones not yet run. */
    public final class IoWorker extends Worker {
        final Set<Future<?>> tasks = ConcurrentHashMap.newKeySet();
        volatile boolean unsubscribed;

        @Override
        public Subscription2 schedule(RequestParams action) {
            return schedule(action, 0L, TimeUnit.MILLISECONDS);
        }

        @Override
        public Subscription2 schedule(final RequestParams action, long delayTime, TimeUnit unit) {
            // A closed worker queues nothing, so a schedule call made after unsubscribe cannot
            // leave a task behind.
            if (unsubscribed) {
                return EmptySubscription.INSTANCE;
            }
            // The task may finish before executor.schedule returns, so self and finished, guarded
            // by the self lock, settle who removes the Future: the task removes it if already
            // recorded, otherwise the caller skips adding it.
            final Future<?>[] self = new Future<?>[1];
            final boolean[] finished = new boolean[1];
            Future<?> future = executor.schedule(() -> {
                try {
                    // Rechecked when the task runs, so a task already queued when the worker
                    // closes skips its action.
                    if (!unsubscribed) {
                        action.call();
                    }
                } finally {
                    synchronized (self) {
                        finished[0] = true;
                        if (self[0] != null) {
                            tasks.remove(self[0]);
                        }
                    }
                }
            }, delayTime, unit);
            synchronized (self) {
                self[0] = future;
                if (!finished[0]) {
                    tasks.add(future);
                }
            }
            return new Subscription2() {
                @Override
                public void unsubscribe() {
                    // Passing false lets an action already running finish; only runs not yet
                    // started are prevented.
                    future.cancel(false);
                    tasks.remove(future);
                }

                @Override
                public boolean isUnsubscribed() {
                    // A completed run also counts as done, so a finished task reads as
                    // unsubscribed.
                    return future.isDone();
                }
            };
        }

        @Override
        public void unsubscribe() {
            // Set before cancelling, so a task that starts in between still skips its action at
            // the unsubscribed check.
            unsubscribed = true;
            for (Future<?> future : tasks) {
                future.cancel(false);
            }
            tasks.clear();
        }

        @Override
        public boolean isUnsubscribed() {
            return unsubscribed;
        }
    }
}
