package com.walletconnect;

/**
 * A scheduler as SchedulerHolder holds it.
 */
public class si6 {
}
