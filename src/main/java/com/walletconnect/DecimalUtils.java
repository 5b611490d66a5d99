/*
 * Exposes the parsing, arithmetic and formatting of Amounts under extra static names, several of
 * them aliases that reach the same Amounts call, so callers using different names get identical
 * results. Only parseFloatOrNull, parseLongOrNull and removeCommas do work of their own; every
 * other method is a single forwarding call.
 */
package com.walletconnect;

import android.text.method.TransformationMethod;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Named forms of the amount arithmetic and formats of Amounts.
 */
public class DecimalUtils {

    public static String addStrings(Object x, Object y) {
        return Amounts.add(x, y);
    }

    public static String subtractFormatted(Object x, Object y) {
        return Amounts.subtract(x, y);
    }

    /** Raw integer units: x - y. */
    public static String subtractToString(String x, String y) {
        return Amounts.subtractRaw(x, y);
    }

    public static String multiplyStrings(Object x, Object y) {
        return Amounts.multiply(x, y);
    }

    /**
     * Same call as multiplyStrings; multiplyFormatted below goes to the two-decimal variant
     * instead.
     */
    public static String multiply(Object x, Object y) {
        return Amounts.multiply(x, y);
    }

    public static String multiplyFormatted(Object x, Object y) {
        return Amounts.multiplyTwoDecimals(x, y);
    }

    public static String divideStrings(Object x, Object y) {
        return Amounts.divide(x, y);
    }

    public static String divide(Object x, Object y) {
        return Amounts.divide(x, y);
    }

    public static String minOf(String x, String y) {
        return Amounts.minOf(x, y);
    }

    public static Double parseDoubleOrZero(Object value) {
        return Amounts.toDouble(value);
    }

    public static Double parse(Object value) {
        return Amounts.toDoubleOrNull(value);
    }

    public static Float parseFloatOrNull(Object value) {
        Double number = Amounts.toDoubleOrNull(value);
        // A null stays null; otherwise the double is narrowed to float, which keeps only about
        // seven significant digits.
        return number == null ? null : number.floatValue();
    }

    public static Integer parseIntOrNull(String value) {
        return Amounts.toIntOrNull(value);
    }

    public static Long parseLongOrNull(String value) {
        try {
            // longValueExact throws ArithmeticException for a fractional part such as 1.5 or for a
            // value beyond the long range, and that, like any other RuntimeException from parsing,
            // comes back as null.
            return Amounts.toDecimal(value).longValueExact();
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static int toIntValue(String value) {
        return Amounts.toInt(value);
    }

    public static String removeCommas(String value) {
        // Only commas go: "1,234.5" becomes "1234.5"; a null passes through as null.
        return value == null ? null : value.replace(",", "");
    }

    // Amounts by token precision.
    public static String formatAmount(Object amount, int precision) {
        return Amounts.formatAmount(amount, precision);
    }

    /** Down to precision, keeping precision decimals, grouped. */
    public static String formatDownFixed(Object amount, int precision) {
        // Passing precision as both the minimum and the maximum fraction count is what fixes the
        // number of decimals.
        return Amounts.format(amount, precision, precision, RoundingMode.DOWN, true);
    }

    public static String formatDownScale(Object amount, int precision) {
        // formatDownScale, truncateTo and truncateSix all reach plainAmount; truncateSix just
        // fixes the precision at 6.
        return Amounts.plainAmount(amount, precision);
    }

    public static String truncateTo(Object amount, int precision) {
        return Amounts.plainAmount(amount, precision);
    }

    public static String truncateSix(Object amount) {
        return Amounts.plainAmount(amount, 6);
    }

    public static String formatUpScale(Object amount, int precision) {
        // formatUpScale and trimAmount are the same plainFee call.
        return Amounts.plainFee(amount, precision);
    }

    public static String trimAmount(Object amount, int precision) {
        return Amounts.plainFee(amount, precision);
    }

    public static String formatUpTo(Object amount, int precision) {
        return Amounts.formatFee(amount, precision);
    }

    public static String formatToken(Object amount, int precision) {
        return Amounts.formatPrice(amount, precision);
    }

    /**
     * formatToken, formatPrecision and formatWithPrecision are one formatPrice call under three
     * names.
     */
    public static String formatPrecision(Object amount, int precision) {
        return Amounts.formatPrice(amount, precision);
    }

    public static String formatWithPrecision(Object amount, int precision) {
        return Amounts.formatPrice(amount, precision);
    }

    public static String formatScale(Object amount, int scale) {
        return Amounts.plainPrice(amount, scale);
    }

    public static String formatWithScale(Object amount, int scale) {
        return Amounts.formatFiat(amount, scale);
    }

    /**
     * Same as formatWithScale; formatStringTwo uses the Amounts overload without a scale.
     */
    public static String formatFiat(Object amount, int scale) {
        return Amounts.formatFiat(amount, scale);
    }

    public static String formatStringTwo(Object amount) {
        return Amounts.formatFiat(amount);
    }

    public static String formatTwoDecimals(double value) {
        return Amounts.plainTwoDecimals(value);
    }

    public static String formatRange(Object value, int minFraction, int maxFraction) {
        return Amounts.formatOrEmpty(value, minFraction, maxFraction);
    }

    public static String formatFraction(Object value, int minFraction, int maxFraction) {
        return Amounts.formatOrEmpty(value, minFraction, maxFraction);
    }

    public static String formatUpRange(Object value, int minFraction, int maxFraction) {
        return Amounts.formatUp(value, minFraction, maxFraction);
    }

    /**
     * The parameters arrive as maxFraction then minFraction but Amounts.format takes the minimum
     * first, so the order is swapped here; rounding is HALF_UP with grouping on.
     */
    public static String formatWithGrouping(Object value, int maxFraction, int minFraction) {
        return Amounts.format(value, minFraction, maxFraction, RoundingMode.HALF_UP, true);
    }

    public static String formatNumber(Object value) {
        // Two decimals through formatPrice, the same as formatToken with precision 2.
        return Amounts.formatPrice(value, 2);
    }

    /**
     * The four-argument formatNumber and formatDecimal are the same formatRounded call; grouping
     * is passed on as an int.
     */
    public static String formatNumber(Object value, int minFraction, int maxFraction, int grouping) {
        return Amounts.formatRounded(value, minFraction, maxFraction, grouping);
    }

    public static String formatDecimal(Object value, int minFraction, int maxFraction, int grouping) {
        return Amounts.formatRounded(value, minFraction, maxFraction, grouping);
    }

    public static String formatWithMode(Object value, int grouping, int minFraction, int maxFraction, RoundingMode mode) {
        return Amounts.formatWithMode(value, grouping, minFraction, maxFraction, mode);
    }

    // Addresses and hashes.
    public static String shortenAddress(String address) {
        // shortenAddress, abbreviateHex and shortenHex all give the same result for the same
        // input.
        return Amounts.shortenAddress(address);
    }

    public static String abbreviateHex(String hex) {
        return Amounts.shortenAddress(hex);
    }

    public static String shortenHex(String hex) {
        return Amounts.shortenAddress(hex);
    }

    public static TransformationMethod commaToDotTransform() {
        return Amounts.commaToDotTransform();
    }
}
