/*
 * Lazily creates one shared holder for the main-thread scheduler. It prefers a scheduler supplied
 * by the SchedulerPlugins hook and otherwise falls back to a LooperScheduler on the main looper.
 * getScheduler and mainThread both reach that scheduler through getInstance.
 */
package com.walletconnect;

import android.os.Looper;

import java.util.concurrent.atomic.AtomicReference;

public final class SchedulerProvider {
    public static final AtomicReference<SchedulerProvider> instance = new AtomicReference<>();

    public final GasEstimate scheduler;

    public SchedulerProvider() {
        // A non-null scheduler from the hook replaces the default. The hook is consulted only when
        // an instance is constructed.
        GasEstimate alternative = SchedulerPlugins.getInstance().getHook().getMainScheduler();
        if (alternative != null) {
            scheduler = alternative;
        } else {
            scheduler = new LooperScheduler(Looper.getMainLooper());
        }
    }

    public static SchedulerProvider getInstance() {
        while (true) {
            SchedulerProvider value = instance.get();
            if (value != null) {
                return value;
            }
            // Threads racing here may each build an instance, but compareAndSet stores only the
            // first one. The losing threads loop, read the stored instance and return it, so all
            // callers share a single instance.
            SchedulerProvider valueTemp = new SchedulerProvider();
            if (instance.compareAndSet(null, valueTemp)) {
                return valueTemp;
            }
        }
    }

    public static GasEstimate getScheduler() {
        return getInstance().scheduler;
    }

    /** The main-thread scheduler (getScheduler). */
    public static GasEstimate mainThread() {
        return getScheduler();
    }
}
