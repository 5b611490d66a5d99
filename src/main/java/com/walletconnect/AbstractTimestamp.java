package com.walletconnect;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * An abstract base class for Timestamp implementations.
 */
public abstract class AbstractTimestamp implements Comparable<AbstractTimestamp> {

    /**
     * Compares two [AbstractTimestamp] objects.
     *
     * @param other the other timestamp.
     * @return a negative integer, zero, or a positive integer as this object is less than, equal to, or greater than the specified object.
     */
    @Override
    public int compareTo(@NotNull AbstractTimestamp other) {
        // Compares with Long.compareTo rather than subtracting, so the sign is correct even for
        // far-apart values.
        return Long.valueOf(getTime()).compareTo(Long.valueOf(other.getTime()));
    }

    /**
     * Gets the time value of the [AbstractTimestamp] object.
     *
     * @return the time value.
     */
    public abstract long getTime();

    /**
     * Calculates the difference between this timestamp and the specified timestamp.
     *
     * @param timestamp the timestamp to compare.
     * @return the difference of the time values.
     */
    public long difference(@NotNull AbstractTimestamp timestamp) {
        // Positive when this timestamp is later, in whatever unit getTime returns.
        return this.getTime() - timestamp.getTime();
    }

    /**
     * Returns a value indicating whether this timestamp is after the specified timestamp.
     *
     * @param timestamp the timestamp to compare.
     * @return 'true' if this timestamp is after the specified timestamp, 'false' otherwise.
     */
    public final boolean isAfter(@NotNull AbstractTimestamp timestamp) {
        // Equal times give false here and in isBefore.
        return this.difference(timestamp) > 0L;
    }

    /**
     * Returns a value indicating whether this timestamp is before the specified timestamp.
     *
     * @param timestamp the timestamp to compare.
     * @return 'true' if this timestamp is before the specified timestamp, 'false' otherwise.
     */
    public final boolean isBefore(@NotNull AbstractTimestamp timestamp) {
        return this.difference(timestamp) < 0L;
    }

    /**
     * Returns the latest time value between this timestamp and the specified timestamp.
     *
     * @param argument the timestamp to compare.
     * @return the latest time value.
     */
    public long latest(@Nullable AbstractTimestamp argument) {
        // A null argument, or an equal time, returns this timestamp's time.
        return argument != null && this.compareTo(argument) < 0 ? argument.getTime() : this.getTime();
    }

}
