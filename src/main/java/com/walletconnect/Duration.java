/*
 * Holds a length of time as an amount and a TimeUnit, parses it from text such as "3 hours" or "2
 * weeks" and prints it back in that form. The constructor folds nanoseconds and microseconds into
 * milliseconds, so any non-null stored unit has a name in unitName; weeks are stored as days and
 * recovered only when printing.
 */
package com.walletconnect;

import java.util.concurrent.TimeUnit;

public class Duration {
    public final TimeUnit unit;
    public final long amount;

    public Duration(final long length, final TimeUnit unit) {
        this.unit = normalizeUnit(length, unit);
        // The conversion truncates: 1500 microseconds becomes 1 millisecond and 999 becomes 0.
        this.amount = normalizeAmount(length, unit);
    }

    /**
     * "week" or "weeks" in any case multiplies the length by seven and uses days, e.g. 2 weeks
     * becomes 14 days; other names go through unitFromName, which throws IllegalArgumentException
     * for unknown ones.
     */
    public static Duration ofNameAndUnit(final long length, final String name) {
        if (matchesUnit(name, "week")) {
            return new Duration(length * 7, TimeUnit.DAYS);
        }
        final TimeUnit unit = unitFromName(name);
        return new Duration(length, unit);
    }

    public static TimeUnit normalizeUnit(final long length, final TimeUnit unit) {
        if (unit != TimeUnit.NANOSECONDS && unit != TimeUnit.MICROSECONDS) {
            return unit;
        }
        return TimeUnit.MILLISECONDS;
    }

    public static long normalizeAmount(final long length, final TimeUnit unit) {
        if (unit != TimeUnit.NANOSECONDS && unit != TimeUnit.MICROSECONDS) {
            return length;
        }
        return TimeUnit.MILLISECONDS.convert(length, unit);
    }

    /**
     * A bare number means seconds ("5" is 5 seconds); otherwise the second space-separated token
     * names the unit and later tokens are ignored. A non-numeric first token throws
     * NumberFormatException.
     */
    public static Duration parse(final String s) {
        final String[] parts = s.split(" ");
        final long amount = Long.parseLong(parts[0]);
        if (parts.length == 1) {
            return new Duration(amount, TimeUnit.SECONDS);
        }
        return ofNameAndUnit(amount, parts[1]);
    }

    /**
     * Accepts the singular or the plural with an s, ignoring case, so "HOURS" matches "hour".
     */
    public static boolean matchesUnit(final String input, final String unit) {
        if (input == null) return false;
        return input.equalsIgnoreCase(unit) || input.equalsIgnoreCase(unit + "s");
    }

    public static TimeUnit unitFromName(final String name) {
        if (matchesUnit(name, "day")) {
            return TimeUnit.DAYS;
        } else if (matchesUnit(name, "hour")) {
            return TimeUnit.HOURS;
        } else if (matchesUnit(name, "minute")) {
            return TimeUnit.MINUTES;
        } else if (matchesUnit(name, "second")) {
            return TimeUnit.SECONDS;
        } else if (matchesUnit(name, "millisecond")) {
            return TimeUnit.MILLISECONDS;
        }
        throw new IllegalArgumentException();
    }

    public static String unitName(final TimeUnit unit) {
        switch (unit) {
            case MILLISECONDS:
                return "millisecond";
            case SECONDS:
                return "second";
            case MINUTES:
                return "minute";
            case HOURS:
                return "hour";
            case DAYS:
                return "day";
        }
        throw new IllegalArgumentException();
    }

    /**
     * E.g. 2 weeks, stored as 14 days, gives 1,209,600,000 ms.
     */
    public long toMillis() {
        return TimeUnit.MILLISECONDS.convert(amount, unit);
    }

    @Override
    public String toString() {
        // Any whole number of weeks held in days prints as weeks: 14 days gives "2 weeks", 7 gives
        // "1 week" and 0 gives "0 weeks"; other amounts add an s unless exactly 1.
        if (unit == TimeUnit.DAYS && amount % 7 == 0) {
            final long weeks = amount / 7;
            return weeks == 1 ? "1 week" : weeks + " weeks";
        }
        final StringBuilder sb = new StringBuilder();
        sb.append(amount).append(" ").append(unitName(unit));
        if (amount != 1) sb.append("s");
        return sb.toString();
    }
}
