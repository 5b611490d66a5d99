package com.walletconnect;

import android.annotation.TargetApi;
import android.os.Build;
import android.os.SystemClock;

/** Timer utility class in the {@link android.os.SystemClock#elapsedRealtimeNanos()} time base. */
public final class ElapsedTimer {
  /**
   * Equals 1e-6, so 2500000 ns becomes 2.5 ms.
   */
  public static final double NANOS_TO_MILLIS = 1.0 / Math.pow(10.0, 6.0);

  /** Gets the number of milliseconds elapsed since {@code startTimeNanos}. */
  public static double millisSince(long startTimeNanos) {
    // Monotonic and counts deep sleep, so wall-clock changes do not affect the result.
    return (nowNanos() - startTimeNanos) * NANOS_TO_MILLIS;
  }

  /**
   * The annotation only silences lint; nothing here checks the API level at runtime.
   */
  @TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR1)
  public static long nowNanos() {
    return SystemClock.elapsedRealtimeNanos();
  }
}
