package com.walletconnect;

/**
 * The scheduler SchedulerHolder starts with.
 */
public final class jo5 {
    public static final si6 a = new si6();
}
