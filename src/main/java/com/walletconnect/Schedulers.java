package com.walletconnect;

/**
 * The io scheduler under the name and short form its callers use; IoScheduler holds it.
 */
public final class Schedulers {

    private Schedulers() {
    }

    public static GasEstimate io() {
        return IoScheduler.io();
    }

    public static GasEstimate c() {
        return io();
    }
}
