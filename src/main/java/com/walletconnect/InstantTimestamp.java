/*
 * A timestamp held as an Instant, the current moment by default, whose time value is built from
 * the instant's epoch seconds and nanoseconds.
 */
package com.walletconnect;

import java.time.Instant;

import org.jetbrains.annotations.NotNull;

public final class InstantTimestamp extends AbstractTimestamp {
    @NotNull
    public final Instant instant;

    public InstantTimestamp() {
        this(Instant.now());
    }

    public InstantTimestamp(@NotNull Instant instant) {
        this.instant = instant;
    }

    /**
     * Returns a [Long] representation of this Timestamp
     */
    @Override
    public long getTime() {
        // Epoch seconds converted by TimeUtils.secondsToNanos, plus the nanosecond-of-second part
        // of the instant.
        return TimeUtils.secondsToNanos(instant.getEpochSecond()) + instant.getNano();
    }
}
