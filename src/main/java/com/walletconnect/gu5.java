package com.walletconnect;

import android.text.method.ReplacementTransformationMethod;
import android.text.method.TransformationMethod;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.MathContext;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Amount arithmetic on number texts and the display formats of amounts, prices and addresses.
 * Amounts are cut to a token's precision: down for what the user has or can spend, up for fees
 * and minimums, half up for prices and fiat values. Number texts may carry grouping commas.
 */
public class gu5 {
    /** Decimal places kept by a division. */
    public static final int DIVIDE_SCALE = 18;

    /** A number text as BigDecimal; commas are dropped, null or "" is zero. */
    public static BigDecimal q(Object value) {
        if (value == null) {
            return BigDecimal.ZERO;
        }
        if (value instanceof BigDecimal) {
            return (BigDecimal) value;
        }
        String text = value.toString().trim().replace(",", "");
        if (text.isEmpty() || "null".equals(text)) {
            return BigDecimal.ZERO;
        }
        return new BigDecimal(text);
    }

    /**
     * The one formatter: between minFraction and maxFraction decimals, cut with mode, with or
     * without grouping commas.
     */
    public static String f(Object number, int minFraction, int maxFraction, RoundingMode mode, boolean grouping) {
        BigDecimal value = q(number);
        maxFraction = Math.max(0, maxFraction);
        minFraction = Math.max(0, Math.min(minFraction, maxFraction));
        BigDecimal scaled = value.setScale(maxFraction, mode);
        DecimalFormat format = new DecimalFormat("0", DecimalFormatSymbols.getInstance(Locale.US));
        format.setGroupingUsed(grouping);
        format.setGroupingSize(3);
        format.setMinimumFractionDigits(minFraction);
        format.setMaximumFractionDigits(maxFraction);
        format.setRoundingMode(mode);
        String text = format.format(scaled);
        return "-0".equals(text) ? "0" : text;
    }

    // Arithmetic, results as plain texts.
    public static String a(Object x, Object y) {
        return q(x).add(q(y)).stripTrailingZeros().toPlainString();
    }

    public static String c0(Object x, Object y) {
        return q(x).subtract(q(y)).stripTrailingZeros().toPlainString();
    }

    public static String S(Object x, Object y) {
        return q(x).multiply(q(y)).stripTrailingZeros().toPlainString();
    }

    /** x / y to DIVIDE_SCALE places; a zero divisor gives "0". */
    public static String d(Object x, Object y) {
        BigDecimal divisor = q(y);
        if (divisor.signum() == 0) {
            return "0";
        }
        return q(x).divide(divisor, DIVIDE_SCALE, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    /** x × y kept to two decimals, half up (a percentage from a ratio and "100"). */
    public static String T(Object x, Object y) {
        return q(x).multiply(q(y)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** Raw integer units: x - y. */
    public static String e0(String x, String y) {
        return new BigInteger(x.trim()).subtract(new BigInteger(y.trim())).toString();
    }

    public static double b0(Object x, Object y) {
        return q(x).subtract(q(y)).doubleValue();
    }

    public static double b(double x, double y) {
        return y == 0 ? 0 : x / y;
    }

    /** The larger of two numbers; an empty one loses. */
    public static String O(String x, String y) {
        if (qf8.c(x)) {
            return y;
        }
        if (qf8.c(y)) {
            return x;
        }
        return q(x).compareTo(q(y)) >= 0 ? x : y;
    }

    /** The smaller of two numbers; an empty one loses. */
    public static String P(String x, String y) {
        if (qf8.c(x)) {
            return y;
        }
        if (qf8.c(y)) {
            return x;
        }
        return q(x).compareTo(q(y)) <= 0 ? x : y;
    }

    /** The fiat value of an amount at a price. */
    public static String R(Object price, Object amount) {
        BigDecimal p = q(price);
        return p.multiply(q(amount)).stripTrailingZeros().toPlainString();
    }

    public static String u(Object value) {
        return q(value).stripTrailingZeros().toPlainString();
    }

    // Parsing.
    public static Double U(Object value) {
        try {
            return q(value).doubleValue();
        } catch (RuntimeException e) {
            return 0d;
        }
    }

    /** The number, or null when the text is not one. */
    public static Double g(Object value) {
        if (qf8.c(value)) {
            return null;
        }
        try {
            return q(value).doubleValue();
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static Double h(Object value) {
        Double number = g(value);
        return number == null ? 0d : number;
    }

    public static Integer M(String value) {
        try {
            return q(value).intValueExact();
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The whole part of a number text; 0 when it is not one. */
    public static int V(String value) {
        try {
            return q(value).intValue();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    public static long X(String value) {
        try {
            return q(value).longValue();
        } catch (RuntimeException e) {
            return 0L;
        }
    }

    public static BigInteger g0(String value, BigInteger fallback) {
        try {
            return q(value).toBigIntegerExact();
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    /** A hex number (no prefix) in decimal. */
    public static String L(String hex) {
        if (qf8.c(hex)) {
            return "0";
        }
        return new BigInteger(hex, 16).toString();
    }

    // Amounts by token precision.
    /** Shown amount: down to precision, grouped, no trailing zeros. */
    public static String p(Object amount, int precision) {
        return f(amount, 0, precision, RoundingMode.DOWN, true);
    }

    /** Amount to type or send: down to precision, plain. */
    public static String s(Object amount, int precision) {
        return f(amount, 0, precision, RoundingMode.DOWN, false);
    }

    /** Fee: up to precision, plain, so it never understates what is paid. */
    public static String z(Object amount, int precision) {
        return f(amount, 0, precision, RoundingMode.UP, false);
    }

    /** Shown fee: up to precision, grouped. */
    public static String w(Object amount, int precision) {
        return f(amount, 0, precision, RoundingMode.UP, true);
    }

    /** Shown price: half up to precision, grouped. */
    public static String k(Object amount, int precision) {
        return f(amount, 0, precision, RoundingMode.HALF_UP, true);
    }

    /** Price to compute with: half up to precision, plain. */
    public static String v(Object amount, int precision) {
        return f(amount, 0, precision, RoundingMode.HALF_UP, false);
    }

    /** Fiat value: exactly precision decimals, half up, grouped. */
    public static String F(Object amount, int precision) {
        return f(amount, precision, precision, RoundingMode.HALF_UP, true);
    }

    public static String E(Object amount) {
        return F(amount, 2);
    }

    public static String C(double value) {
        return f(BigDecimal.valueOf(value), 2, 2, RoundingMode.HALF_UP, false);
    }

    public static String G(Object value, int maxFraction, int minFraction) {
        return f(value, minFraction, maxFraction, RoundingMode.HALF_UP, false);
    }

    /** Shown number; no value gives "" (its callers show "--" for it). */
    public static String l(Object value, int minFraction, int maxFraction) {
        if (qf8.c(value)) {
            return "";
        }
        return f(value, minFraction, maxFraction, RoundingMode.HALF_UP, true);
    }

    public static String t(Object value, int minFraction, int maxFraction) {
        return f(value, minFraction, maxFraction, RoundingMode.DOWN, true);
    }

    public static String x(Object value, int minFraction, int maxFraction) {
        return f(value, minFraction, maxFraction, RoundingMode.UP, true);
    }

    public static String y(Object value, int minFraction, int maxFraction, int grouping) {
        return f(value, minFraction, maxFraction, RoundingMode.HALF_UP, grouping != 0);
    }

    public static String n(Object value, int grouping, int minFraction, int maxFraction, RoundingMode mode) {
        return f(value, minFraction, maxFraction, mode, grouping != 0);
    }

    public static String o(Object value, int scale, RoundingMode mode) {
        return q(value).setScale(scale, mode).toPlainString();
    }

    /**
     * A price: two decimals from 1 up, below 1 up to four significant digits (at most 18 places),
     * no trailing zeros.
     */
    public static String j(Object price) {
        BigDecimal value = q(price);
        if (value.abs().compareTo(BigDecimal.ONE) >= 0 || value.signum() == 0) {
            return f(value, 0, 2, RoundingMode.HALF_UP, true);
        }
        BigDecimal rounded = value.round(new MathContext(4, RoundingMode.HALF_UP));
        return f(rounded, 0, Math.min(18, rounded.scale()), RoundingMode.HALF_UP, false);
    }

    public static String J(Object price) {
        return j(price);
    }

    // Addresses and long ids.
    /** "0x1234...abcd": the first six and last four characters of a long address or hash. */
    public static String i(String address) {
        if (address == null || address.length() <= 12) {
            return address;
        }
        return address.substring(0, 6) + "..." + address.substring(address.length() - 4);
    }

    /** A long id shortened like an address; short ones are kept. */
    public static String H(String id) {
        if (id == null || id.length() <= 16) {
            return id;
        }
        return i(id);
    }

    /** A name, or the shortened address when the name is an address. */
    public static String I(String name) {
        if (name != null && name.matches("(?i)0x[0-9a-f]{40}")) {
            return i(name);
        }
        return name;
    }

    /** Shows a typed comma as a decimal point. */
    public static TransformationMethod K() {
        return new ReplacementTransformationMethod() {
            @Override
            protected char[] getOriginal() {
                return new char[]{','};
            }

            @Override
            protected char[] getReplacement() {
                return new char[]{'.'};
            }
        };
    }
}
