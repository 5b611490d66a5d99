package com.walletconnect;

import android.text.method.TransformationMethod;

/**
 * The amount arithmetic and formats under the names the stop-limit panel uses; DecimalUtils and
 * gu5 hold them.
 */
public class NumberUtils extends DecimalUtils {

    public static String add(Object x, Object y) {
        return gu5.a(x, y);
    }

    /** (close - open) / open in percent, two decimals. */
    public static String changeRate(Object close, Object open) {
        return gu5.T(gu5.d(gu5.c0(close, open), open), "100");
    }

    public static double toDouble(Object value) {
        return gu5.U(value);
    }

    public static double subtractValues(Object x, Object y) {
        return gu5.b0(x, y);
    }

    public static double multiplyValues(Object x, Object y) {
        return gu5.q(x).multiply(gu5.q(y)).doubleValue();
    }

    /** Half up to scale, plain (a total or a minimum to compare). */
    public static String roundScale(Object amount, int scale) {
        return gu5.v(amount, scale);
    }

    /** Down to scale, plain (an amount to type). */
    public static String truncateScale(Object amount, int scale) {
        return gu5.s(amount, scale);
    }

    /** Shown amount: down to precision, grouped. */
    public static String formatDecimal(Object amount, int precision) {
        return gu5.p(amount, precision);
    }

    public static String formatScaled(Object amount, int precision) {
        return gu5.p(amount, precision);
    }

    /** Shown amount cut up to precision, grouped. */
    public static String formatScaledUp(Object amount, int precision) {
        return gu5.w(amount, precision);
    }

    public static String formatPrice(Object price, int minFraction, int maxFraction) {
        return gu5.l(price, minFraction, maxFraction);
    }

    public static String formatRange(Object value, int minFraction, int maxFraction, int grouping) {
        return gu5.y(value, minFraction, maxFraction, grouping);
    }

    public static TransformationMethod getInputTransformation() {
        return gu5.K();
    }
}
