package com.walletconnect;

/**
 * The app's clock in epoch milliseconds under the names its callers use; ServerClock holds it (the
 * phone's clock kept in step with the server's). secondsToNanos converts a time in seconds.
 */
public final class TimeUtils {

    private TimeUtils() {
    }

    public static long now() {
        return ServerClock.currentTimeMillis();
    }

    public static long currentTimeMillis() {
        return now();
    }

    public static long nowMillis() {
        return now();
    }

    public static long currentTime() {
        return now();
    }

    public static long c() {
        return now();
    }

    /** Seconds as nanoseconds; throws ArithmeticException on overflow. */
    public static long secondsToNanos(long seconds) {
        return Math.multiplyExact(seconds, 1_000_000_000L);
    }
}
