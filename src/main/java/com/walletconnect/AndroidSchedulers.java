package com.walletconnect;

/**
 * The main-thread scheduler under the name and short forms its callers use; SchedulerProvider
 * holds it.
 */
public final class AndroidSchedulers {

    private AndroidSchedulers() {
    }

    public static GasEstimate mainThread() {
        return SchedulerProvider.getScheduler();
    }

    public static GasEstimate getScheduler() {
        return mainThread();
    }

    public static GasEstimate b() {
        return mainThread();
    }
}
