package com.walletconnect;

/**
 * The scheduler for blocking work (network, disk) under its short name: IoScheduler's.
 */
public class kn7 {

    public static IoScheduler c() {
        return IoScheduler.io();
    }
}
