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
public class Amounts {
    /** Decimal places kept by a division. */
    public static final int DIVIDE_SCALE = 18;

    /** A number text as BigDecimal; commas are dropped, null or "" is zero. */
    public static BigDecimal toDecimal(Object value) {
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
    public static String format(Object number, int minFraction, int maxFraction, RoundingMode mode, boolean grouping) {
        BigDecimal value = toDecimal(number);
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
    public static String add(Object x, Object y) {
        return toDecimal(x).add(toDecimal(y)).stripTrailingZeros().toPlainString();
    }

    public static String subtract(Object x, Object y) {
        return toDecimal(x).subtract(toDecimal(y)).stripTrailingZeros().toPlainString();
    }

    public static String multiply(Object x, Object y) {
        return toDecimal(x).multiply(toDecimal(y)).stripTrailingZeros().toPlainString();
    }

    /** x / y to DIVIDE_SCALE places; a zero divisor gives "0". */
    public static String divide(Object x, Object y) {
        BigDecimal divisor = toDecimal(y);
        if (divisor.signum() == 0) {
            return "0";
        }
        return toDecimal(x).divide(divisor, DIVIDE_SCALE, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }

    /** x × y kept to two decimals, half up (a percentage from a ratio and "100"). */
    public static String multiplyTwoDecimals(Object x, Object y) {
        return toDecimal(x).multiply(toDecimal(y)).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** Raw integer units: x - y. */
    public static String subtractRaw(String x, String y) {
        return new BigInteger(x.trim()).subtract(new BigInteger(y.trim())).toString();
    }

    public static double subtractToDouble(Object x, Object y) {
        return toDecimal(x).subtract(toDecimal(y)).doubleValue();
    }

    public static double ratioOrZero(double x, double y) {
        return y == 0 ? 0 : x / y;
    }

    /** The larger of two numbers; an empty one loses. */
    public static String maxOf(String x, String y) {
        if (TextChecks.isEmpty(x)) {
            return y;
        }
        if (TextChecks.isEmpty(y)) {
            return x;
        }
        return toDecimal(x).compareTo(toDecimal(y)) >= 0 ? x : y;
    }

    /** The smaller of two numbers; an empty one loses. */
    public static String minOf(String x, String y) {
        if (TextChecks.isEmpty(x)) {
            return y;
        }
        if (TextChecks.isEmpty(y)) {
            return x;
        }
        return toDecimal(x).compareTo(toDecimal(y)) <= 0 ? x : y;
    }

    /** The fiat value of an amount at a price. */
    public static String fiatValue(Object price, Object amount) {
        BigDecimal p = toDecimal(price);
        return p.multiply(toDecimal(amount)).stripTrailingZeros().toPlainString();
    }

    public static String toPlain(Object value) {
        return toDecimal(value).stripTrailingZeros().toPlainString();
    }

    // Parsing.
    public static Double toDouble(Object value) {
        try {
            return toDecimal(value).doubleValue();
        } catch (RuntimeException e) {
            return 0d;
        }
    }

    /** The number, or null when the text is not one. */
    public static Double toDoubleOrNull(Object value) {
        if (TextChecks.isEmpty(value)) {
            return null;
        }
        try {
            return toDecimal(value).doubleValue();
        } catch (RuntimeException e) {
            return null;
        }
    }

    public static Double toDoubleOrZero(Object value) {
        Double number = toDoubleOrNull(value);
        return number == null ? 0d : number;
    }

    public static Integer toIntOrNull(String value) {
        try {
            return toDecimal(value).intValueExact();
        } catch (RuntimeException e) {
            return null;
        }
    }

    /** The whole part of a number text; 0 when it is not one. */
    public static int toInt(String value) {
        try {
            return toDecimal(value).intValue();
        } catch (RuntimeException e) {
            return 0;
        }
    }

    public static long toLong(String value) {
        try {
            return toDecimal(value).longValue();
        } catch (RuntimeException e) {
            return 0L;
        }
    }

    public static BigInteger toBigInteger(String value, BigInteger fallback) {
        try {
            return toDecimal(value).toBigIntegerExact();
        } catch (RuntimeException e) {
            return fallback;
        }
    }

    /** A hex number (no prefix) in decimal. */
    public static String hexToDecimal(String hex) {
        if (TextChecks.isEmpty(hex)) {
            return "0";
        }
        return new BigInteger(hex, 16).toString();
    }

    // Amounts by token precision.
    /** Shown amount: down to precision, grouped, no trailing zeros. */
    public static String formatAmount(Object amount, int precision) {
        return format(amount, 0, precision, RoundingMode.DOWN, true);
    }

    /** Amount to type or send: down to precision, plain. */
    public static String plainAmount(Object amount, int precision) {
        return format(amount, 0, precision, RoundingMode.DOWN, false);
    }

    /** Fee: up to precision, plain, so it never understates what is paid. */
    public static String plainFee(Object amount, int precision) {
        return format(amount, 0, precision, RoundingMode.UP, false);
    }

    /** Shown fee: up to precision, grouped. */
    public static String formatFee(Object amount, int precision) {
        return format(amount, 0, precision, RoundingMode.UP, true);
    }

    /** Shown price: half up to precision, grouped. */
    public static String formatPrice(Object amount, int precision) {
        return format(amount, 0, precision, RoundingMode.HALF_UP, true);
    }

    /** Price to compute with: half up to precision, plain. */
    public static String plainPrice(Object amount, int precision) {
        return format(amount, 0, precision, RoundingMode.HALF_UP, false);
    }

    /** Fiat value: exactly precision decimals, half up, grouped. */
    public static String formatFiat(Object amount, int precision) {
        return format(amount, precision, precision, RoundingMode.HALF_UP, true);
    }

    public static String formatFiat(Object amount) {
        return formatFiat(amount, 2);
    }

    public static String plainTwoDecimals(double value) {
        return format(BigDecimal.valueOf(value), 2, 2, RoundingMode.HALF_UP, false);
    }

    public static String plainRounded(Object value, int maxFraction, int minFraction) {
        return format(value, minFraction, maxFraction, RoundingMode.HALF_UP, false);
    }

    /** Shown number; no value gives "" (its callers show "--" for it). */
    public static String formatOrEmpty(Object value, int minFraction, int maxFraction) {
        if (TextChecks.isEmpty(value)) {
            return "";
        }
        return format(value, minFraction, maxFraction, RoundingMode.HALF_UP, true);
    }

    public static String formatDown(Object value, int minFraction, int maxFraction) {
        return format(value, minFraction, maxFraction, RoundingMode.DOWN, true);
    }

    public static String formatUp(Object value, int minFraction, int maxFraction) {
        return format(value, minFraction, maxFraction, RoundingMode.UP, true);
    }

    public static String formatRounded(Object value, int minFraction, int maxFraction, int grouping) {
        return format(value, minFraction, maxFraction, RoundingMode.HALF_UP, grouping != 0);
    }

    public static String formatWithMode(Object value, int grouping, int minFraction, int maxFraction, RoundingMode mode) {
        return format(value, minFraction, maxFraction, mode, grouping != 0);
    }

    public static String scale(Object value, int scale, RoundingMode mode) {
        return toDecimal(value).setScale(scale, mode).toPlainString();
    }

    /**
     * A price: two decimals from 1 up, below 1 up to four significant digits (at most 18 places),
     * no trailing zeros.
     */
    public static String formatPriceSignificant(Object price) {
        BigDecimal value = toDecimal(price);
        if (value.abs().compareTo(BigDecimal.ONE) >= 0 || value.signum() == 0) {
            return format(value, 0, 2, RoundingMode.HALF_UP, true);
        }
        BigDecimal rounded = value.round(new MathContext(4, RoundingMode.HALF_UP));
        return format(rounded, 0, Math.min(18, rounded.scale()), RoundingMode.HALF_UP, false);
    }

    // Addresses and long ids.
    /** "0x1234...abcd": the first six and last four characters of a long address or hash. */
    public static String shortenAddress(String address) {
        if (address == null || address.length() <= 12) {
            return address;
        }
        return address.substring(0, 6) + "..." + address.substring(address.length() - 4);
    }

    /** A long id shortened like an address; short ones are kept. */
    public static String shortenId(String id) {
        if (id == null || id.length() <= 16) {
            return id;
        }
        return shortenAddress(id);
    }

    /** A name, or the shortened address when the name is an address. */
    public static String shortenIfAddress(String name) {
        if (name != null && name.matches("(?i)0x[0-9a-f]{40}")) {
            return shortenAddress(name);
        }
        return name;
    }

    /** Shows a typed comma as a decimal point. */
    public static TransformationMethod commaToDotTransform() {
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
