package com.walletconnect;

/**
 * The main-thread scheduler under the short name its callers use; SchedulerProvider holds it.
 */
public final class wb {

    private wb() {
    }

    public static GasEstimate b() {
        return SchedulerProvider.getScheduler();
    }
}
