package com.walletconnect;

import android.text.method.TransformationMethod;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Named forms of the amount arithmetic and formats of gu5.
 */
public class DecimalUtils {

    public static String addStrings(Object x, Object y) {
        return gu5.a(x, y);
    }

    public static String subtractFormatted(Object x, Object y) {
        return gu5.c0(x, y);
    }

    /** Raw integer units: x - y. */
    public static String subtractToString(String x, String y) {
        return gu5.e0(x, y);
    }

    public static String multiplyStrings(Object x, Object y) {
        return gu5.S(x, y);
    }

    public static String multiply(Object x, Object y) {
        return gu5.S(x, y);
    }

    public static String multiplyFormatted(Object x, Object y) {
        return gu5.T(x, y);
    }

    public static String divideStrings(Object x, Object y) {
        return gu5.d(x, y);
    }

    public static String divide(Object x, Object y) {
        return gu5.d(x, y);
    }

    public static String minOf(String x, String y) {
        return gu5.P(x, y);
    }

    public static Double parseDoubleOrZero(Object value) {
        return gu5.U(value);
    }

    public static Double parse(Object value) {
        return gu5.g(value);
    }

    public static Float parseFloatOrNull(Object value) {
        Double number = gu5.g(value);
        return number == null ? null : number.floatValue();
    }

    public static Integer parseIntOrNull(String value) {
        return gu5.M(value);
    }

    public static Long parseLongOrNull(String value) {
        try {
            return gu5.q(value).longValueExact();
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static int toIntValue(String value) {
        return gu5.V(value);
    }

    public static String removeCommas(String value) {
        return value == null ? null : value.replace(",", "");
    }

    // Amounts by token precision.
    public static String formatAmount(Object amount, int precision) {
        return gu5.p(amount, precision);
    }

    /** Down to precision, keeping precision decimals, grouped. */
    public static String formatDownFixed(Object amount, int precision) {
        return gu5.f(amount, precision, precision, RoundingMode.DOWN, true);
    }

    public static String formatDownScale(Object amount, int precision) {
        return gu5.s(amount, precision);
    }

    public static String truncateTo(Object amount, int precision) {
        return gu5.s(amount, precision);
    }

    public static String truncateSix(Object amount) {
        return gu5.s(amount, 6);
    }

    public static String formatUpScale(Object amount, int precision) {
        return gu5.z(amount, precision);
    }

    public static String trimAmount(Object amount, int precision) {
        return gu5.z(amount, precision);
    }

    public static String formatUpTo(Object amount, int precision) {
        return gu5.w(amount, precision);
    }

    public static String formatToken(Object amount, int precision) {
        return gu5.k(amount, precision);
    }

    public static String formatPrecision(Object amount, int precision) {
        return gu5.k(amount, precision);
    }

    public static String formatWithPrecision(Object amount, int precision) {
        return gu5.k(amount, precision);
    }

    public static String formatScale(Object amount, int scale) {
        return gu5.v(amount, scale);
    }

    public static String formatWithScale(Object amount, int scale) {
        return gu5.F(amount, scale);
    }

    public static String formatFiat(Object amount, int scale) {
        return gu5.F(amount, scale);
    }

    public static String formatStringTwo(Object amount) {
        return gu5.E(amount);
    }

    public static String formatTwoDecimals(double value) {
        return gu5.C(value);
    }

    public static String formatRange(Object value, int minFraction, int maxFraction) {
        return gu5.l(value, minFraction, maxFraction);
    }

    public static String formatFraction(Object value, int minFraction, int maxFraction) {
        return gu5.l(value, minFraction, maxFraction);
    }

    public static String formatUpRange(Object value, int minFraction, int maxFraction) {
        return gu5.x(value, minFraction, maxFraction);
    }

    public static String formatWithGrouping(Object value, int maxFraction, int minFraction) {
        return gu5.f(value, minFraction, maxFraction, RoundingMode.HALF_UP, true);
    }

    public static String formatNumber(Object value) {
        return gu5.k(value, 2);
    }

    public static String formatNumber(Object value, int minFraction, int maxFraction, int grouping) {
        return gu5.y(value, minFraction, maxFraction, grouping);
    }

    public static String formatDecimal(Object value, int minFraction, int maxFraction, int grouping) {
        return gu5.y(value, minFraction, maxFraction, grouping);
    }

    public static String formatWithMode(Object value, int grouping, int minFraction, int maxFraction, RoundingMode mode) {
        return gu5.n(value, grouping, minFraction, maxFraction, mode);
    }

    // Addresses and hashes.
    public static String shortenAddress(String address) {
        return gu5.i(address);
    }

    public static String abbreviateHex(String hex) {
        return gu5.i(hex);
    }

    public static String shortenHex(String hex) {
        return gu5.i(hex);
    }

    public static TransformationMethod commaToDotTransform() {
        return gu5.K();
    }
}
