/*
 * Static helpers that turn millisecond or second timestamps into date strings, relative-time
 * phrases and compact duration text. Some methods build a new SimpleDateFormat on every call.
 * Others reuse shared static formatters that are created once when the class loads. Relative-time
 * and duration text is assembled from unit words supplied by resources or by the caller, and a
 * trailing "s" is dropped when the count is 1.
 */
package com.walletconnect;

import android.content.Context;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import quanolio.defi.walletsdk.R;

public class DateFormatUtils {
    /**
     * Built once with the default locale at class load and reused by formatDateSeconds.
     */
    public static final SimpleDateFormat DATE_FORMAT =
            new SimpleDateFormat("yyyy/MM/dd", Locale.getDefault());

    public static final SimpleDateFormat TIME_FORMAT =
            new SimpleDateFormat("HH:mm:ss", Locale.getDefault());

    public static final SimpleDateFormat DATE_TIME_FORMAT =
            new SimpleDateFormat("yyyy/MM/dd HH:mm:ss", Locale.getDefault());

    public static final SimpleDateFormat DATE_MINUTE_FORMAT =
            new SimpleDateFormat("yyyy/MM/dd HH:mm", Locale.getDefault());

    public static final String[] ZODIAC_ANIMALS = {"猴", "鸡", "狗", "猪", "鼠",
            "牛", "虎", "兔", "龙", "蛇", "马", "羊"};

    public static final String[] ZODIAC_SIGNS = {"水瓶座", "双鱼座", "白羊座",
            "金牛座", "双子座", "巨蟹座", "狮子座", "处女座", "天秤座", "天蝎座",
            "射手座", "魔羯座"};

    public static final int[] ZODIAC_SIGN_DAYS = {20, 19, 21, 21, 21, 22, 23,
            23, 23, 24, 23, 22};

    /**
     * Throws on every construction attempt, so the class can only be used through its static
     * members.
     */
    public DateFormatUtils() {
        throw new UnsupportedOperationException("cannot be instantiated");
    }

    /**
     * Returns the same Date reference, unchanged, for null or a negative hour count. Otherwise it
     * adds the hours converted to milliseconds and truncates any fraction of a millisecond.
     * Example: 1.5 hours adds 5,400,000 ms.
     */
    public static Date addHours(Date date, double hours) {
        if (date == null || (hours < 0)) {
            return date;
        } else {
            return new Date(
                    date.getTime() + (long) (hours * 60 * 60 * 1000));
        }
    }

    /**
     * Creates a new formatter on each call instead of reusing DATE_FORMAT.
     */
    public static String formatDate(long dateTime) {
        return new SimpleDateFormat("yyyy/MM/dd").format(new Date(dateTime));
    }

    public static String formatWithPattern(long dateTime, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(dateTime));
    }


    public static String formatDateTime(long dateTime) {
        return new SimpleDateFormat("yyyy/MM/dd HH:mm:ss").format(new Date(dateTime));
    }

    public static String formatMillisWithPattern(long millis, String pattern) {
        return new SimpleDateFormat(pattern).format(new Date(millis));
    }

    public static String formatDateWithPattern(Date milli, String pattern) {
        return new SimpleDateFormat(pattern).format(milli);
    }

    public static String formatDateMinute(long dateTime) {
        return new SimpleDateFormat("yyyy/MM/dd HH:mm").format(new Date(dateTime));
    }

    /**
     * Picks one unit from the time elapsed until now. Under a minute gives the just-now string,
     * under an hour gives whole minutes, under a day gives whole hours, and anything longer gives
     * whole days. Counts are truncated, not rounded. Example: a delta of 150,000 ms gives 2
     * followed by the minute and ago strings. A time in the future gives a negative delta, which
     * falls into the just-now branch.
     */
    public static String getRelativeTime(long time, Context context) {
        String result = "";
        long delta = new java.util.Date().getTime() - time;
        if (delta < 60L * 1000L) {
            result = context.getResources().getString(R.string.just_now);
        } else if (delta < 60L * 60L * 1000L) {
            long minuteCount = delta / 60L / 1000L;
            String minutes = context.getResources().getString(R.string.minute);
            // When the count is 1, a trailing "s" on the resource word is removed so a plural unit
            // word reads as singular.
            if (minuteCount == 1 && minutes.endsWith("s"))
                minutes = minutes.substring(0, minutes.length() - 1);
            // Count, unit and ago strings are joined with no separator, so any spacing has to come
            // from the resource strings.
            result = minuteCount + minutes + context.getResources().getString(R.string.ago);
        } else if (delta < 24L * 60L * 60L * 1000L) {
            long hourCount = delta / 60L / 60L / 1000L;
            String hours = context.getResources().getString(R.string.hour);
            if (hourCount == 1 && hours.endsWith("s")) {
                hours = hours.substring(0, hours.length() - 1);
            }
            result = hourCount + hours + context.getResources().getString(R.string.ago);
        } else {
            long dayCount = delta / 60L / 60L / 1000L / 24L;
            String days = context.getResources().getString(R.string.day);
            if (dayCount == 1 && days.endsWith("s")) {
                days = days.substring(0, days.length() - 1);
            }
            result = dayCount + days + context.getResources().getString(R.string.ago);
        }
        return result;
    }

    /**
     * Both arguments are epoch seconds written as decimal strings and are scaled to milliseconds
     * before formatting. A non-numeric string throws NumberFormatException.
     */
    public static String formatTimeRange(String start, String end) {
        return formatDate(Long.valueOf(start) * 1000) + " - " + formatDate(Long.valueOf(end) * 1000);
    }

    /**
     * 持续时间 转换方法
     */
    public static String formatDuration(long duration, String day, String hour, String minute, String second) {
        // Splits the duration into days, hours, minutes and seconds, then reports only the largest
        // non-zero unit. That unit is rounded up by half of the next unit: 12 or more hours add a
        // day, 30 or more minutes add an hour, and 30 or more seconds add a minute. Example:
        // 90,000,000 ms is 1 day 1 hour, so the result is 1 followed by the day word. Example:
        // 5,400,000 ms is 1 hour 30 minutes, which gives 2 hours.
        long day1 = 24 * 60 * 60 * 1000;
        long hour1 = 60 * 60 * 1000;
        long minute1 = 60 * 1000;

        // Zero or a negative duration is treated as one minute.
        if (duration <= 0) {
            duration = 60 * 1000;
        }
        long day2 = duration / day1;    // 得到天数
        duration = duration - day2 * day1;  // 剩余毫秒数

        long hour2 = duration / hour1;  // 得到小时
        duration = duration - hour2 * hour1; // 剩余毫秒数

        long minute2 = duration / minute1;  // 得到分钟
        duration = duration - minute2 * minute1;    //剩余毫秒数

        long second2 = duration / 1000; // 得到秒的整数部分

        String str = "";
        if (day2 > 0) {
            // Rounding happens after the split, so 1 day 12 hours is reported as 2 days.
            if (hour2 >= 12) {
                day2++;
            }
            if (day2 == 1 && day.endsWith("s")) {
                day = day.substring(0, day.length() - 1);
            }
            str = day2 + day;
        } else if (hour2 > 0) {
            if (minute2 >= 30) {
                hour2++;
            }
            if (hour2 == 1 && hour.endsWith("s")) {
                hour = hour.substring(0, hour.length() - 1);
            }
            str = hour2 + hour;
        } else if (minute2 >= 0) {
            if (second2 >= 30) {
                minute2++;
            }
            // Durations under 30 seconds still report 1 minute, never 0.
            if (minute2 == 0) {
                minute2 = 1;
            }
            if (minute2 == 1 && minute.endsWith("s")) {
                minute = minute.substring(0, minute.length() - 1);
            }
            str = minute2 + minute;
        } else {
            str = "1" + minute2;
        }
        return str;
    }


    /**
     * Formats a count of seconds as mm:ss, or as hh:mm:ss once it reaches an hour, padding each
     * field to two digits. Example: 3725 gives 01:02:05 and 125 gives 02:05. Hours are not wrapped
     * at 24.
     */
    public static String formatHms(int duration) {
        int second = duration % 60;
        int temp = duration / 60;
        int minute = 0;
        int hour = 0;
        if (temp >= 60) {
            minute = temp % 60;
            hour = temp / 60;
        } else {
            minute = temp;
        }
        String secondString;
        if (second < 10) {
            secondString = "0" + second;
        } else {
            secondString = second + "";
        }
        String minuteString;
        if (minute < 10) {
            minuteString = "0" + minute;
        } else {
            minuteString = minute + "";
        }
        String hourString;
        if (hour < 10) {
            hourString = "0" + hour;
        } else {
            hourString = hour + "";
        }
        if (hour != 0) {
            return hourString + ":" + minuteString + ":" + secondString;
        } else {
            return minuteString + ":" + secondString;
        }
    }


    public static final String SIMPLE_NAME = DateFormatUtils.class.getSimpleName();

    /**
     * Reuses the shared DATE_MINUTE_FORMAT instead of building a new formatter on each call.
     */
    public static String formatDateMinuteCached(long milli) {
        return DATE_MINUTE_FORMAT.format(new java.util.Date(milli));
    }

    /**
     * Public, reassignable formatters created without an explicit locale. SHORT_DATE_TIME_FORMAT
     * uses a two-digit year and the 12-hour hh field.
     */
    public static SimpleDateFormat
                SHORT_DATE_TIME_FORMAT = new SimpleDateFormat(
            "yy/MM/dd hh:mm:ss"),
                DATE_FORMAT_SLASH = new SimpleDateFormat("yyyy/MM/dd"),
                CHINESE_DATE_FORMAT = new SimpleDateFormat("yyyy年MM月dd日"),
                FILE_NAME_FORMAT = new SimpleDateFormat("yyyy/MM/dd-HH-mm-ss");

    /**
     * Takes epoch seconds, not milliseconds, and multiplies by 1000 before formatting. A null Long
     * throws NullPointerException on unboxing. Example: 86400 gives the date and time one day
     * after the epoch in the default time zone.
     */
    public static String formatDateTimeSeconds(Long value) {
        return DATE_TIME_FORMAT.format(new java.util.Date(value * 1000L));
    }

    /**
     * Same seconds-to-milliseconds scaling as formatDateTimeSeconds, but prints only the date.
     */
    public static String formatDateSeconds(Long value) {
        return DATE_FORMAT.format(new java.util.Date(value * 1000L));
    }

    /**
     * Same seconds scaling, printed to the minute with the shared minute formatter.
     */
    public static String formatDateMinuteSeconds(Long value) {
        return DATE_MINUTE_FORMAT.format(new java.util.Date(value * 1000L));
    }


    public static SimpleDateFormat DATE_TIME_FORMAT2 =
            new SimpleDateFormat("yyyy/MM/dd HH:mm:ss"),
            DATE_FORMAT_SLASH_2 = new SimpleDateFormat("yyyy/MM/dd");
}
