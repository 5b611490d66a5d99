package com.walletconnect;

/** Marks a clock's time source. */
public @interface ClockApi {
}
