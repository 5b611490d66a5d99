package com.walletconnect;

import android.text.method.TransformationMethod;

import java.math.RoundingMode;

/**
 * Named forms of gu5's amount arithmetic and formats, as the stop-limit panel calls them.
 */
public class NumberUtils {

    public static String add(Object x, Object y) {
        return gu5.a(x, y);
    }

    /** x - y as plain text: 1.5 less 0.25 reads "1.25". */
    public static String subtractValues(Object x, Object y) {
        return gu5.c0(x, y);
    }

    public static String multiply(Object x, Object y) {
        return gu5.S(x, y);
    }

    public static double multiplyValues(Object x, Object y) {
        return gu5.q(x).multiply(gu5.q(y)).doubleValue();
    }

    /** x / y; a zero divisor gives "0". */
    public static String divide(Object x, Object y) {
        return gu5.d(x, y);
    }

    /** The change from open to close in percent, two decimals: open 2, close 2.5 reads "25.00". */
    public static String changeRate(Object close, Object open) {
        return gu5.T(gu5.d(gu5.c0(close, open), open), "100");
    }

    public static double toDouble(Object value) {
        return gu5.U(value);
    }

    /** Shown amount: down to precision, grouped. */
    public static String formatDecimal(Object amount, int precision) {
        return gu5.p(amount, precision);
    }

    /** Down to scale, plain (what can be typed or sent). */
    public static String truncateScale(Object amount, int scale) {
        return gu5.s(amount, scale);
    }

    public static String formatScaled(Object amount, int scale) {
        return gu5.s(amount, scale);
    }

    /** Up to scale, plain. */
    public static String formatScaledUp(Object amount, int scale) {
        return gu5.z(amount, scale);
    }

    /** Half up to scale, plain. */
    public static String roundScale(Object amount, int scale) {
        return gu5.v(amount, scale);
    }

    /**
     * Between minFraction and maxFraction decimals, grouped unless grouping is 0; cut down, as an
     * amount taken from a share of a balance must not exceed it.
     */
    public static String formatRange(Object value, int minFraction, int maxFraction, int grouping) {
        return gu5.n(value, grouping, minFraction, maxFraction, RoundingMode.DOWN);
    }

    /** Shown price: half up, between minFraction and maxFraction decimals, grouped. */
    public static String formatPrice(Object price, int minFraction, int maxFraction) {
        return gu5.l(price, minFraction, maxFraction);
    }

    public static String formatFiat(Object amount, int scale) {
        return gu5.F(amount, scale);
    }

    /** Shows a typed comma as a decimal point. */
    public static TransformationMethod getInputTransformation() {
        return gu5.K();
    }
}
