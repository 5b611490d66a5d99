package com.walletconnect;

/** Provides a source of time. */
public interface MonotonicClock {

  /** Returns the current time value in nanoseconds. */
  @ClockApi
  long nowNanos();
}
