/*
 * Holds one replaceable si6 scheduler, initially InitialScheduler.a, and its getter.
 */
package com.walletconnect;

public class SchedulerHolder {
    public static si6 scheduler = InitialScheduler.a;

    public static si6 getScheduler() {
        return scheduler;
    }
}
