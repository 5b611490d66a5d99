/*
 * Answers whether a text is empty, blank or a number, and trims trailing zeros, mostly by handing
 * the work to TextChecks. Every number check goes through parse, which trims the text, drops
 * grouping commas and builds a BigDecimal, returning null instead of throwing. Many methods are
 * alternate names that forward to one of these.
 */
package com.walletconnect;

import java.math.BigDecimal;
import java.util.Collection;

/**
 * Named checks over texts and number texts; the empty checks and the trailing-zero trim are TextChecks's.
 */
public class StringUtils2 {

    public static boolean isEmpty(Object text) {
        return TextChecks.isEmpty(text);
    }

    public static boolean isNotEmpty(Object text) {
        return TextChecks.isNotEmpty(text);
    }

    public static boolean isBlank(Object text) {
        // A text of only spaces, such as "  ", counts as blank because trim leaves it empty.
        return TextChecks.isEmpty(text) || text.toString().trim().isEmpty();
    }

    public static boolean isNotBlank(Object text) {
        return !isBlank(text);
    }

    public static boolean hasText(Object text) {
        return isNotBlank(text);
    }

    public static boolean hasText(Collection<?> items) {
        // A null collection counts as having no text, the same as an empty one.
        return items != null && !items.isEmpty();
    }

    /** Not empty and, as a number, not zero. */
    public static boolean hasValue(String amount) {
        return TextChecks.isNonZero(amount) && isNumber(amount);
    }

    public static boolean isNotZero(String amount) {
        return hasValue(amount);
    }

    public static boolean isPositive(String amount) {
        // A blank or non-numeric text parses to null and is not positive; "0" and "-2" have signum
        // 0 and -1, so both give false.
        BigDecimal value = parse(amount);
        return value != null && value.signum() > 0;
    }

    public static boolean isPositiveNumber(String amount) {
        return isPositive(amount);
    }

    public static boolean isNumber(String text) {
        return parse(text) != null;
    }

    public static boolean isValidNumber(String text) {
        return isNumber(text);
    }

    public static boolean isNullOrZero(BigDecimal value) {
        // signum ignores scale, so 0.00 counts as zero here.
        return value == null || value.signum() == 0;
    }

    public static boolean isValid(BigDecimal value) {
        return value != null && value.signum() > 0;
    }

    public static String stripTrailingZeros(String amount) {
        return TextChecks.stripZeros(amount);
    }

    public static String removeTrailingZeros(String amount) {
        return TextChecks.stripZeros(amount);
    }

    public static String trimZeros(String amount) {
        return TextChecks.stripZeros(amount);
    }

    public static String trimNumber(String amount) {
        return TextChecks.stripZeros(amount);
    }

    public static String formatDecimal(String amount) {
        return TextChecks.stripZeros(amount);
    }

    public static String formatNumber(String amount) {
        return TextChecks.stripZeros(amount);
    }

    /** A formatted number with the grouping commas taken out and trailing zeros trimmed. */
    public static String normalizeNumber(String amount) {
        // "1,234.500" loses its comma before the trim, and a null amount stays null.
        return amount == null ? null : TextChecks.stripZeros(amount.replace(",", ""));
    }

    public static BigDecimal parse(String text) {
        // Blank text returns null here, before BigDecimal would throw on it.
        if (isBlank(text)) {
            return null;
        }
        try {
            // "  1,000.5 " parses as 1000.5, but other grouping marks such as spaces fail and give
            // null.
            return new BigDecimal(text.trim().replace(",", ""));
        } catch (NumberFormatException e) {
            return null;
        }
    }
}
