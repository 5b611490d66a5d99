package com.walletconnect;

/** The io scheduler under the name the wallet switch uses. */
public class WorkerSchedulers {

    public static IoScheduler io() {
        return IoScheduler.io();
    }
}
