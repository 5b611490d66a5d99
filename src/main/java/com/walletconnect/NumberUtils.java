package com.walletconnect;

import android.text.method.TransformationMethod;

import java.math.RoundingMode;

/**
 * Named forms of Amounts's amount arithmetic and formats, as the stop-limit panel calls them.
 */
public class NumberUtils {

    public static String add(Object x, Object y) {
        return Amounts.add(x, y);
    }

    /** x - y as plain text: 1.5 less 0.25 reads "1.25". */
    public static String subtractValues(Object x, Object y) {
        return Amounts.subtract(x, y);
    }

    public static String multiply(Object x, Object y) {
        return Amounts.multiply(x, y);
    }

    public static double multiplyValues(Object x, Object y) {
        return Amounts.toDecimal(x).multiply(Amounts.toDecimal(y)).doubleValue();
    }

    /** x / y; a zero divisor gives "0". */
    public static String divide(Object x, Object y) {
        return Amounts.divide(x, y);
    }

    /** The change from open to close in percent, two decimals: open 2, close 2.5 reads "25.00". */
    public static String changeRate(Object close, Object open) {
        return Amounts.multiplyTwoDecimals(Amounts.divide(Amounts.subtract(close, open), open), "100");
    }

    public static double toDouble(Object value) {
        return Amounts.toDouble(value);
    }

    /** Shown amount: down to precision, grouped. */
    public static String formatDecimal(Object amount, int precision) {
        return Amounts.formatAmount(amount, precision);
    }

    /** Down to scale, plain (what can be typed or sent). */
    public static String truncateScale(Object amount, int scale) {
        return Amounts.plainAmount(amount, scale);
    }

    public static String formatScaled(Object amount, int scale) {
        return Amounts.plainAmount(amount, scale);
    }

    /** Up to scale, plain. */
    public static String formatScaledUp(Object amount, int scale) {
        return Amounts.plainFee(amount, scale);
    }

    /** Half up to scale, plain. */
    public static String roundScale(Object amount, int scale) {
        return Amounts.plainPrice(amount, scale);
    }

    /**
     * Between minFraction and maxFraction decimals, grouped unless grouping is 0; cut down, as an
     * amount taken from a share of a balance must not exceed it.
     */
    public static String formatRange(Object value, int minFraction, int maxFraction, int grouping) {
        return Amounts.formatWithMode(value, grouping, minFraction, maxFraction, RoundingMode.DOWN);
    }

    /** Shown price: half up, between minFraction and maxFraction decimals, grouped. */
    public static String formatPrice(Object price, int minFraction, int maxFraction) {
        return Amounts.formatOrEmpty(price, minFraction, maxFraction);
    }

    public static String formatFiat(Object amount, int scale) {
        return Amounts.formatFiat(amount, scale);
    }

    /** Shows a typed comma as a decimal point. */
    public static TransformationMethod getInputTransformation() {
        return Amounts.commaToDotTransform();
    }
}
