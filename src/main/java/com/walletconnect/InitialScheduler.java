package com.walletconnect;

/**
 * The scheduler SchedulerHolder starts with.
 */
public final class InitialScheduler {
    public static final si6 a = new si6();
}
