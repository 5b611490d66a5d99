package com.walletconnect;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Dates and durations as texts, in the device's time zone.
 */
public class DateUtils {

    public static String formatMillisWithPattern(long millis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(millis));
    }

    public static String formatWithPattern(long millis, String pattern) {
        return formatMillisWithPattern(millis, pattern);
    }

    public static String formatDateWithPattern(long millis, String pattern) {
        return formatMillisWithPattern(millis, pattern);
    }

    public static String formatDateWithPattern(Date date, String pattern) {
        return formatMillisWithPattern(date.getTime(), pattern);
    }

    /** Seconds since the epoch as "yyyy-MM-dd HH:mm:ss". */
    public static String formatDateSeconds(long seconds) {
        return formatMillisWithPattern(seconds * 1000L, "yyyy-MM-dd HH:mm:ss");
    }

    public static String formatDate(long seconds) {
        return formatDateSeconds(seconds);
    }

    /** Seconds since the epoch as "yyyy-MM-dd HH:mm". */
    public static String formatDateMinuteSeconds(long seconds) {
        return formatMillisWithPattern(seconds * 1000L, "yyyy-MM-dd HH:mm");
    }

    /** Seconds as "HH:mm:ss"; hours may pass 24 and a negative count shows "00:00:00". */
    public static String formatDuration(int seconds) {
        int s = Math.max(0, seconds);
        return String.format(Locale.US, "%02d:%02d:%02d", s / 3600, s / 60 % 60, s % 60);
    }

    /**
     * Milliseconds as days, hours, minutes and seconds, each number followed by its unit text.
     * Leading zero parts are left out; a time already past shows 0 seconds.
     */
    public static String formatDuration(long millis, String day, String hour, String minute, String second) {
        long s = Math.max(0L, millis / 1000L);
        long[] parts = {s / 86400, s / 3600 % 24, s / 60 % 60, s % 60};
        String[] units = {day, hour, minute, second};
        StringBuilder sb = new StringBuilder();
        for (int n = 0; n < parts.length; n++) {
            if (parts[n] > 0 || sb.length() > 0 || n == parts.length - 1) {
                sb.append(parts[n]).append(units[n]);
            }
        }
        return sb.toString();
    }

    public static String formatCountdown(long millis, String day, String hour, String minute, String second) {
        return formatDuration(millis, day, hour, minute, second);
    }

    /**
     * How long ago time was: "Just now" under a minute, then minutes, hours and days up to a week,
     * then the date. Times under 10^12 are taken as seconds, others as milliseconds.
     */
    public static String getRelativeTime(long time, Context context) {
        long millis = time < 1_000_000_000_000L ? time * 1000L : time;
        long ago = Math.max(0L, System.currentTimeMillis() - millis) / 1000L;
        if (ago < 60) {
            return "Just now";
        }
        if (ago < 3600) {
            return ago / 60 + (ago / 60 == 1 ? " minute ago" : " minutes ago");
        }
        if (ago < 86400) {
            return ago / 3600 + (ago / 3600 == 1 ? " hour ago" : " hours ago");
        }
        if (ago < 7 * 86400) {
            return ago / 86400 + (ago / 86400 == 1 ? " day ago" : " days ago");
        }
        return formatMillisWithPattern(millis, "yyyy-MM-dd HH:mm");
    }
}
