package com.walletconnect;

/**
 * The plugin hook SchedulerProvider asks for a main scheduler first; it gives none, so the main
 * looper's is used.
 */
public final class SchedulerPlugins {

    private static final SchedulerPlugins INSTANCE = new SchedulerPlugins();

    private final Hook hook = new Hook();

    public static SchedulerPlugins getInstance() {
        return INSTANCE;
    }

    public Hook getHook() {
        return hook;
    }

    /** Gives no scheduler of its own unless a subclass does. */
    public static class Hook {
        public GasEstimate getMainScheduler() {
            return null;
        }
    }
}
