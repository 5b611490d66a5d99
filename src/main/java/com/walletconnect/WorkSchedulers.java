package com.walletconnect;

/** The io scheduler (IoScheduler's) under the name the guardian and NFT calls use. */
public final class WorkSchedulers {

    private WorkSchedulers() {
    }

    public static IoScheduler io() {
        return IoScheduler.io();
    }

    public static IoScheduler background() {
        return io();
    }
}
