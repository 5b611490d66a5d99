package com.walletconnect;

import android.content.Context;

/**
 * Date and time texts under their short names; the formats live in DateFormatUtils.
 */
public class kw0 extends DateFormatUtils {

    /** Epoch millis in the given pattern. */
    public static String e(long millis, String pattern) {
        return formatWithPattern(millis, pattern);
    }

    public static String c(long millis, String pattern) {
        return formatMillisWithPattern(millis, pattern);
    }

    /** "just now", "5 minutes ago"... */
    public static String h(long millis, Context context) {
        return getRelativeTime(millis, context);
    }

    /** A count of seconds as hours, minutes and seconds. */
    public static String k(int seconds) {
        return formatHms(seconds);
    }

    /** yyyy/MM/dd of epoch millis. */
    public static String l(long millis) {
        return formatDate(millis);
    }

    /** yyyy/MM/dd HH:mm of epoch millis. */
    public static String g(long millis) {
        return formatDateMinute(millis);
    }

    /** yyyy/MM/dd HH:mm of epoch millis (a DeFi record's updatedAt, as MyDefiInvestActivity reads it too). */
    public static String d(Long millis) {
        return formatDateMinute(millis);
    }

    /** yyyy/MM/dd HH:mm:ss of epoch seconds. */
    public static String o(long seconds) {
        return formatDateTimeSeconds(seconds);
    }

    /** "start - end" of two epoch-seconds texts. */
    public static String i(String since, String until) {
        return formatTimeRange(since, until);
    }

    /** A duration in millis with the given day, hour, minute and second units. */
    public static String j(long millis, String day, String hour, String minute, String second) {
        return formatDuration(millis, day, hour, minute, second);
    }
}
