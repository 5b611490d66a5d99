/*
 * Formats and computes wallet amounts held as decimal strings or doubles, plus a few address and
 * hex helpers. Arithmetic goes through BigDecimal, usually building operands from strings or
 * Double.toString so decimal inputs stay exact, and results come back as plain strings with '.' as
 * the decimal mark. formatRange, the Down and Up families and their aliases only fix minimum
 * digits, grouping size or rounding mode before calling formatWithMode, while formatWithGrouping
 * has its own six-digit rule for values between -1 and 1. Parsers and arithmetic helpers swallow
 * bad input and fall back to the input, null, zero, "0" or an empty string, depending on the
 * method; the static DecimalFormat fields are built once and shared across calls.
 */
package com.walletconnect;

import android.text.TextUtils;
import android.text.method.ReplacementTransformationMethod;
import android.text.method.TransformationMethod;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.NumberFormat;
import java.util.Locale;

import org.web3j.utils.Numeric;

public class AddressFormatter {
    static public DecimalFormat shortFormat;
    static public DecimalFormat preciseFormat;
    static public DecimalFormat groupingFormat;
    static public BigDecimal zero;
    static public BigDecimal twoThousandths;
    static public BigDecimal two;

    static {
        // Symbols start from the default locale and only the decimal separator is forced to '.',
        // so the three patterns below never print a comma as the decimal mark.
        final DecimalFormatSymbols symbols = new DecimalFormatSymbols();
        symbols.setDecimalSeparator('.');

        // shortFormat keeps at most two fraction digits and drops trailing zeros, e.g. 1.9995
        // becomes "2" under DecimalFormat's default half-even rounding; preciseFormat keeps up to
        // 13; groupingFormat prints whole numbers in groups of three.
        shortFormat = new DecimalFormat("0.##", symbols);
        preciseFormat = new DecimalFormat("0.#############", symbols);
        groupingFormat = new DecimalFormat(",###", symbols);
        zero = new BigDecimal(0);
        twoThousandths = new BigDecimal(0.002);
        two = new BigDecimal(2);
    }

    /**
     * Rewrites a numeric string with at most 13 fraction digits through preciseFormat, then
     * StringUtils2.normalizeNumber, then forces '.' decimals; e.g. "0.12345678901234" becomes
     * "0.1234567890123" before normalizing. Any failure, including a non-numeric value, returns
     * the input unchanged.
     */
    static public String formatPlain(String value) {
        String formattedAmount;
        try {
            formattedAmount = preciseFormat.format(new BigDecimal(value));
            formattedAmount = StringUtils2.normalizeNumber(formattedAmount);
            formattedAmount = formattedAmount.replace(",", ".");
        } catch (Exception ex) {
            return value;
        }
        return formattedAmount;
    }

    /**
     * Keeps the first six and last four characters around "..."; null, empty and strings under 11
     * characters come back unchanged. For example "0x1234567890abcdef" gives "0x1234...cdef".
     */
    public static String shortenAddress(String address) {
        if (StringUtils2.isEmpty(address) || address.length() < 11) return address;
        return address.substring(0, 6) + "..." + address.substring(address.length() - 4);
    }

    /**
     * Only strings of at least 18 characters that start with 0x or 0X are abbreviated, through
     * abbreviateHex; anything else is returned as given.
     */
    public static String shortenHex(String hex) {
        if (StringUtils2.isEmpty(hex) || hex.length() < 18) return hex;
        if (hex.startsWith("0x") || hex.startsWith("0X")) {
            return abbreviateHex(hex);
        }
        return hex;
    }

    /**
     * Rounds to exactly four fraction digits, half-up: dividing by one at scale 4 only sets the
     * scale, so "1.23456" becomes "1.2346" and "2" becomes "2.0000". Non-numeric input throws
     * NumberFormatException from the BigDecimal constructor.
     */
    public static String toPlainFixed4(String input) {
        BigDecimal divisor = new BigDecimal(Integer.toString(1));
        BigDecimal reslt = new BigDecimal(input).divide(
                divisor, 4, RoundingMode.HALF_UP);
        return reslt.toPlainString().replace(",", ".");
    }

    /**
     * Returns a new display-only transformation for a TextView: each ',' is shown as '.', while
     * the text the view holds keeps the comma.
     */
    static public TransformationMethod commaToDotTransform() {
        return new ReplacementTransformationMethod() {
            @Override
            public char[] getOriginal() {
                return new char[]{','};
            }

            @Override
            public char[] getReplacement() {
                return new char[]{'.'};
            }
        };
    }

    public static String formatTwoDecimals(double value) {
        return formatDecimals(value, 2);
    }

    public static String formatDecimals(double value, int decimals) {
        // String.valueOf(double) may produce scientific form such as "1.0E-4"; BigDecimal parses
        // that form too.
        return formatWithScale(String.valueOf(value), decimals);
    }

    public static String formatStringTwo(String value) {
        return formatWithScale(value, 2);
    }

    public static String formatWithScale(String value, int scale) {
        return formatWithGrouping(value, scale, 3);
    }

    /**
     * Formats with English symbols, groups of groupingSize and half-even rounding. Values strictly
     * between -1 and 1 allow six fraction digits, others two, and minDecimals pads with zeros; if
     * minDecimals exceeds that cap, DecimalFormat raises the cap to match. E.g. "1234.5" with 2
     * gives "1,234.50" and "0.00012345" gives "0.000123". A value BigDecimal cannot parse is
     * returned unchanged.
     */
    public static String formatWithGrouping(String value, int minDecimals, int groupingSize) {
        BigDecimal number = BigDecimal.ZERO;
        String formattedValue;

        final DecimalFormat formatter = (DecimalFormat) NumberFormat.getInstance(Locale.ENGLISH);
        formatter.setMaximumFractionDigits(2);
        try {
            number = new BigDecimal(String.valueOf(value));

            // Both bounds are exclusive, so 1 and -1 themselves keep the two-digit cap.
            if (number.compareTo(new BigDecimal("1")) < 0 && number.compareTo(new BigDecimal("-1")) > 0) {
                formatter.setMaximumFractionDigits(6);
            }

            formatter.setMinimumFractionDigits(minDecimals);
            formatter.setGroupingSize(groupingSize);
            formatter.setRoundingMode(RoundingMode.HALF_EVEN);

            formattedValue = formatter.format(number);
        } catch (Exception ex) {
            formattedValue = value;
        }

        return formattedValue;
    }

    /**
     * Turns hex text into bytes and reads them as UTF-8. Spaces are stripped first; each pair of
     * hex digits becomes one byte, an odd trailing digit is ignored because the array holds length
     * / 2 bytes, and a pair that will not parse leaves its byte as zero after printing the stack
     * trace. Null or empty input returns null.
     */
    public static String hexToUtf8(String hex) {
        if (hex == null || hex.equals("")) {
            return null;
        }

        hex = hex.replace(" ", "");

        byte[] byteArray = new byte[hex.length() / 2];
        for (int i = 0; i < byteArray.length; i++) {
            int index = i * 2;
            try {
                int j = Integer.parseInt(hex.substring(index, index + 2), 16);
                byteArray[i] = (byte) j;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        // If UTF-8 decoding throws, the space-stripped hex text is what the method returns.
        String rawData = hex;

        try {
            rawData = new String(byteArray, "UTF-8");
            String data = new String();

        } catch (Exception e) {
            e.printStackTrace();
        }

        return rawData;
    }

    /**
     * Parses a base-10 int, returning null for null, empty or unparsable text, which includes
     * values outside the int range and decimals such as "1.5".
     */
    public static Integer parseIntOrNull(String integer) {
        Integer result = null;

        if (!TextUtils.isEmpty(integer)) {
            try {
                result = Integer.parseInt(integer);
            } catch (NumberFormatException error) {
                error.printStackTrace();
            }
        }

        return result;
    }

    /**
     * Same contract as parseIntOrNull, for long values.
     */
    public static Long parseLongOrNull(String longNumber) {
        Long result = null;

        if (!TextUtils.isEmpty(longNumber)) {
            try {
                result = Long.parseLong(longNumber);
            } catch (NumberFormatException error) {
                error.printStackTrace();
            }
        }

        return result;
    }

    /**
     * Returns whichever original string holds the larger number, without reformatting it. An
     * operand BigDecimal cannot parse is passed over in favor of the other, even if that one is
     * unparsable too; on a numeric tie a is returned, so maxOf("1.0", "1") gives "1.0".
     */
    public static String maxOf(String a, String b) {
        BigDecimal bigNumberA;
        try {
            bigNumberA = new BigDecimal(a);
        } catch (Exception e) {
            return b;
        }
        BigDecimal bigNumberB;
        try {
            bigNumberB = new BigDecimal(b);
        } catch (Exception e) {
            return a;
        }

        return bigNumberA.compareTo(bigNumberB) < 0 ? b : a;
    }

    /**
     * Mirrors maxOf with the same fallbacks, but a tie returns b: minOf("1.0", "1") gives "1",
     * since compareTo ignores scale.
     */
    public static String minOf(String a, String b) {
        BigDecimal bigNumberA;
        try {
            bigNumberA = new BigDecimal(a);
        } catch (Exception e) {
            return b;
        }
        BigDecimal bigNumberB;
        try {
            bigNumberB = new BigDecimal(b);
        } catch (Exception e) {
            return a;
        }

        return bigNumberA.compareTo(bigNumberB) >= 0 ? b : a;
    }

    /**
     * Multiplies through the decimal text of each double, so 0.1 × 3 yields 0.3 instead of the
     * binary result 0.30000000000000004; only the exact product is converted back to double.
     */
    public static double multiplyDoubles(double a, double b) {
        BigDecimal big1 = new BigDecimal(Double.toString(a));
        BigDecimal big2 = new BigDecimal(Double.toString(b));

        return big1.multiply(big2).doubleValue();
    }

    /** The fiat value of amount at price (Amounts.fiatValue's product, plain digits). */
    public static String formatLegalValue(double price, String amount) {
        return Amounts.fiatValue(price, amount);
    }

    /**
     * Multiplies the decimal text of value by amount and returns the exact product in plain
     * digits, e.g. 0.5 and "3" give "1.5"; an unparsable amount throws NumberFormatException to
     * the caller.
     */
    public static String multiplyDoubleByString(double value, String amount) {
        BigDecimal actualReceiveBig = new BigDecimal(Double.toString(value));
        actualReceiveBig = actualReceiveBig.multiply(new BigDecimal(amount));
        return actualReceiveBig.toPlainString().replace(",", ".");
    }

    /**
     * Exact product in plain digits, with scales adding, so "1.5" × "2" gives "3.0"; any failure
     * returns an empty string rather than "0".
     */
    public static String multiplyStrings(String firstValue, String secondsValue) {
        String formattedAmount = "";
        try {
            BigDecimal total = new BigDecimal(firstValue);
            BigDecimal feeValue = new BigDecimal(secondsValue);
            BigDecimal totalValue = total.multiply(feeValue);

            formattedAmount = totalValue.toPlainString();

            formattedAmount = formattedAmount.replace(",", ".");
        } catch (Exception e) {
            return formattedAmount;
        }

        return formattedAmount;
    }

    /**
     * Rounds the exact product to at most two fraction digits with shortFormat before normalizing,
     * so "1.5" × "1.333" (1.9995) gives "2"; failures give "0".
     */
    public static String multiplyFormatted(String firstValue, String secondsValue) {
        String formattedAmount = "0";
        try {
            BigDecimal total = new BigDecimal(firstValue);
            BigDecimal feeValue = new BigDecimal(secondsValue);
            BigDecimal totalValue = total.multiply(feeValue);

            formattedAmount = shortFormat.format(totalValue);
            formattedAmount = StringUtils2.normalizeNumber(formattedAmount);
            formattedAmount = formattedAmount.replace(",", ".");
        } catch (Exception e) {
            return "0";
        }
        return formattedAmount;
    }

    /**
     * Commas are treated as grouping and removed, so "1,234.5" parses to 1234.5 and "1,5" to 15.0;
     * null, empty or unparsable input yields 0.0.
     */
    public static Double parseDoubleOrZero(String numberString) {
        Double result = 0D;

        if (numberString != null && numberString.length() > 0) {
            try {
                if (numberString.contains(",")) {
                    numberString = numberString.replace(",", "");
                }
                result = Double.parseDouble(numberString);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    /**
     * Tries Integer.parseInt, then BigDecimal.intValue, which drops the fraction ("12.9" gives 12)
     * and keeps only the low 32 bits of larger values ("3000000000" gives -1294967296). Null,
     * empty or non-numeric text gives 0.
     */
    public static Integer parseIntOrZero(String intString) {
        Integer result = 0;

        if (intString != null && intString.length() > 0) {
            try {
                result = Integer.parseInt(intString);
            } catch (Exception e) {
                try {
                    BigDecimal bigResults = new BigDecimal(intString);
                    result = bigResults.intValue();
                } catch (Exception ex) {
                }
            }
        }

        return result;
    }

    /**
     * Same two-step parse as parseIntOrZero, but null, empty or text neither step accepts returns
     * defaultVal; the initial 0 is overwritten on every path.
     */
    public static Integer parseIntOrDefault(String intString, int defaultVal) {
        Integer result = 0;

        if (intString != null && intString.length() > 0) {
            try {
                result = Integer.parseInt(intString);
            } catch (Exception e) {
                try {
                    BigDecimal bigResults = new BigDecimal(intString);
                    result = bigResults.intValue();
                } catch (Exception ex) {
                    result = defaultVal;
                }
            }
        } else {
            result = defaultVal;
        }

        return result;
    }

    /**
     * There is no BigDecimal fallback here, so "12.9" or a value outside the long range returns 0.
     */
    public static Long parseLongOrZero(String longString) {
        Long result = 0L;

        if (longString != null && longString.length() > 0) {
            try {
                result = Long.parseLong(longString);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return result;
    }

    /**
     * A null argument throws NullPointerException.
     */
    public static String removeCommas(String integerSentence) {
        return integerSentence.replace(",", "");
    }

    public static String scaleHalfEvenOrZero(String value, int places) {
        String result = "0";
        try {
            // RoundingMode ordinals line up with BigDecimal's int ROUND_ constants, so HALF_EVEN's
            // ordinal makes the int-based scaleToPlain round half-even.
            result = scaleToPlain(value, places, RoundingMode.HALF_EVEN.ordinal());
        } catch (Exception ex) {
        }

        return result;
    }

    /**
     * Empty operands count as zero, so addStrings("", "1.5") gives "1.5"; the exact sum comes back
     * in plain digits, or "0" if either operand will not parse.
     */
    public static String addStrings(String firstValue, String secondsValue) {
        String formattedAmount = "0";
        try {
            if (StringUtils2.isEmpty(firstValue)) firstValue = "0";
            if (StringUtils2.isEmpty(secondsValue)) secondsValue = "0";

            BigDecimal total = new BigDecimal(firstValue);
            BigDecimal feeValue = new BigDecimal(secondsValue);
            BigDecimal totalValue = total.add(feeValue);

            formattedAmount = totalValue.toPlainString();
            formattedAmount = formattedAmount.replace(",", ".");
        } catch (Exception e) {
            return formattedAmount;
        }

        return formattedAmount;
    }

    /**
     * Sets the scale with an int rounding constant, so ("1.005", 2, half-even) gives "1.00" and
     * ("1.5", 0, half-even) gives "2". An unparsable value, an out-of-range mode or a value
     * needing rounding under UNNECESSARY returns "0".
     */
    public static String scaleToPlain(String value, int decimals, int roundingMode) {
        String formattedAmount = "0";
        try {
            BigDecimal highPrecision = new BigDecimal(value);
            highPrecision = highPrecision.setScale(decimals, roundingMode);
            formattedAmount = highPrecision.toPlainString();
            formattedAmount = formattedAmount.replace(",", ".");
        } catch (Exception e) {
            return formattedAmount;
        }

        return formattedAmount;
    }

    public static double divideDoubles(double value1, double value2) {
        // Ten decimal places, half-up, so 1 / 3 gives 0.3333333333; a zero divisor throws
        // ArithmeticException.
        return divideWithScale(value1, value2, 10);
    }

    /**
     * Exact decimal subtraction: 0.3 - 0.1 gives 0.2 where plain double arithmetic gives
     * 0.19999999999999998.
     */
    public static double subtractDoubles(double value1, double value2) {
        BigDecimal bd1 = new BigDecimal(Double.toString(value1));
        BigDecimal bd2 = new BigDecimal(Double.toString(value2));

        return bd1.subtract(bd2).doubleValue();
    }

    /**
     * The scale fixes the quotient's decimal places before the double conversion; a negative scale
     * is rejected up front, and a zero divisor throws ArithmeticException from divide.
     */
    public static double divideWithScale(double value1, double value2, int scale) {
        if (scale < 0) {
            throw new IllegalArgumentException(
                    "The scale must be a positive integer or zero");
        }

        BigDecimal b1 = new BigDecimal(Double.toString(value1));
        BigDecimal b2 = new BigDecimal(Double.toString(value2));

        return b1.divide(b2, scale, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    /**
     * Formats value1 - value2 with up to 13 fraction digits, e.g. "1.5" - "0.25" gives "1.25"
     * before normalizing; any failure returns "0".
     */
    public static String subtractFormatted(String value1, String value2) {
        String formattedAmount = "0";
        try {
            BigDecimal subtractedWithHighResolution = new BigDecimal(value1);
            BigDecimal totalRemainingAmount = new BigDecimal(value2);
            formattedAmount = preciseFormat.format(subtractedWithHighResolution.subtract(totalRemainingAmount));
            formattedAmount = StringUtils2.normalizeNumber(formattedAmount);

            formattedAmount = formattedAmount.replace(",", ".");
        } catch (Exception ex) {
            return "0";
        }

        return formattedAmount;
    }

    /**
     * Ten-place half-even quotient in plain digits: "1" / "3" gives "0.3333333333" and "2" / "4"
     * gives "0.5000000000" because the scale is fixed. A zero divisor or bad input yields "0".
     */
    public static String divideStrings(String firstValue, String secondsValue) {
        String response = "0";
        try {
            response = divideWithScaleStrings(firstValue, secondsValue, 10);
        } catch (Exception e) {
            return response;
        }
        return response;
    }

    /**
     * Unparsable input throws NumberFormatException to the caller.
     */
    public static double subtractStringsToDouble(String firstValue, String secondsValue) {
        BigDecimal bd1 = new BigDecimal(firstValue);
        BigDecimal bd2 = new BigDecimal(secondsValue);
        return bd1.subtract(bd2).doubleValue();
    }

    public static String divideWithScaleStrings(String firstValue, String secondsValue, int decimals) {
        String response = "0";
        try {
            response = divideWithRounding(firstValue, secondsValue, decimals, RoundingMode.HALF_EVEN.ordinal());
        } catch (Exception e) {
            return response;
        }

        return response;
    }

    /**
     * Uses toString rather than toPlainString, so an exponent can survive: "1E+3" minus "1E+2"
     * gives "9E+2". Unparsable input throws.
     */
    public static String subtractToString(String value, String toSubtract) {
        BigDecimal valueB = new BigDecimal(value);
        BigDecimal toSubtractB = new BigDecimal(toSubtract);
        BigDecimal result = valueB.subtract(toSubtractB);

        return result.toString();
    }

    /**
     * Divides at the given scale with an int rounding constant and returns plain digits; parse
     * errors, a zero divisor or a quotient that needs rounding under UNNECESSARY all return "0".
     */
    public static String divideWithRounding(String firstValue, String secondsValue, int decimals, int roundingMode) {
        String formattedAmount = "0";
        try {
            BigDecimal total = new BigDecimal(firstValue);
            BigDecimal feeValue = new BigDecimal(secondsValue);
            BigDecimal divideResult = total.divide(feeValue, decimals, roundingMode);

            formattedAmount = divideResult.toPlainString();
            formattedAmount = formattedAmount.replace(",", ".");
        } catch (Exception e) {
            return formattedAmount;
        }

        return formattedAmount;
    }

    /**
     * Computed as a double, so the text follows Double.toString: power 2 gives "100.0", power 18
     * gives "1000000000000000000" because exponent form from 10^7 up expands without a trailing
     * .0, and -2 gives "0.01".
     */
    public static String powerOfTen(int power) {
        double exp = Math.pow(10.0, power);

        BigDecimal decimalEqualTo = BigDecimal.valueOf(exp);

        return decimalEqualTo.toPlainString();
    }

    /**
     * Same comma stripping and zero default as parseDoubleOrZero, but only NumberFormatException
     * is caught.
     */
    public static Double parseDoubleSafe(String numberString) {
        Double result = 0D;

        if (!TextUtils.isEmpty(numberString)) {
            try {
                if (numberString.contains(",")) {
                    numberString = numberString.replace(",", "");
                }

                result = Double.parseDouble(numberString);
            } catch (NumberFormatException error) {
                error.printStackTrace();
            }
        }

        return result;
    }

    /**
     * Any failure, including null, a fraction such as "1.5" or non-numeric text, yields
     * defaultValue.
     */
    public static BigInteger parseBigIntegerOr(String bigIntInput, BigInteger defaultValue) {
        BigInteger bigInt;
        try {
            bigInt = new BigInteger(bigIntInput);
        } catch (Exception e) {
            bigInt = defaultValue;
        }

        return bigInt;
    }

    /**
     * Returns null for null, empty or unparsable input; commas are removed first, as in
     * parseDoubleOrZero.
     */
    public static Float parseFloatOrNull(String numberString) {
        Float result = null;

        if (!TextUtils.isEmpty(numberString)) {
            try {
                if (numberString.contains(",")) {
                    numberString = numberString.replace(",", "");
                }

                result = Float.parseFloat(numberString);
            } catch (NumberFormatException error) {
                error.printStackTrace();
            }
        }

        return result;
    }

    /**
     * Encodes the number's two's-complement bytes, so a sign byte can appear: 255 becomes bytes 00
     * FF and so "0x00ff", while 256 gives "0x0100". Non-integer input throws
     * NumberFormatException.
     */
    public static String toHexString(String number) {
        String decimal = number;

        BigInteger bigInteger = new BigInteger(decimal);

        return Numeric.toHexString(bigInteger.toByteArray());
    }

    /**
     * Passes the hex through AccountUtils.toChecksumAddress before keeping the first six and last
     * four characters, so the letters shown come from that result; strings under 18 characters are
     * returned untouched.
     */
    public static String abbreviateHex(String hex) {
        if (StringUtils2.isEmpty(hex) || hex.length() < 18) return hex;
        String checksumAddress = AccountUtils.toChecksumAddress(hex);
        return checksumAddress.substring(0, 6) + "..." + checksumAddress.substring(checksumAddress.length() - 4);
    }

    /**
     * Picks fraction digits so up to seven significant digits show: the loop finds the smallest k
     * from 0 to 18 with number × 10^k at least 1,000,000, then formats with k digits, rounding
     * down, without grouping. E.g. 12.345678 needs k = 5 (1,234,567.8) and gives "12.34567";
     * 1234567 gives k = 0. Zero, negatives and values too small for 18 digits leave the loop with
     * k = 19. Unparsable text is formatted as zero before StringUtils2.trimNumber.
     */
    public static String formatMagnitude(String numberString) {
        if (StringUtils2.isEmpty(numberString)) return numberString;
        BigDecimal number = BigDecimal.ZERO;
        try {
            number = new BigDecimal(String.valueOf(numberString));
        } catch (Exception ignored) {
        }

        String formattedValue;
        int maxSignificantFractionDigits;
        for (maxSignificantFractionDigits = 0; maxSignificantFractionDigits <= 18; maxSignificantFractionDigits++) {
            final BigDecimal convertedValue = number.multiply(new BigDecimal("10").pow(maxSignificantFractionDigits));
            if (convertedValue.compareTo(new BigDecimal("1000000")) >= 0) {
                break;
            }
        }
        DecimalFormat numberFormat = (DecimalFormat) NumberFormat.getInstance(Locale.ENGLISH);
        numberFormat.setMaximumFractionDigits(maxSignificantFractionDigits);
        numberFormat.setMinimumFractionDigits(0);
        numberFormat.setGroupingSize(0);
        numberFormat.setRoundingMode(RoundingMode.DOWN);
        formattedValue = numberFormat.format(number);

        formattedValue = StringUtils2.trimNumber(formattedValue);

        return formattedValue;
    }

    /**
     * At most six fraction digits, half-even, grouped by three.
     */
    public static String truncateSix(String input) {
        return formatRange(input, 0, 6);
    }

    public static String truncateTo(String input, int maxFractionDigits) {
        return formatRange(input, 0, maxFractionDigits);
    }

    public static String formatRange(String value, int minFractionDigits, int maxFractionDigits) {
        return formatHalfEven(value, minFractionDigits, maxFractionDigits, 3);
    }

    public static String formatHalfEven(String value, int minFractionDigits, int maxFractionDigits, int groupingSize) {
        return formatWithMode(value, minFractionDigits, maxFractionDigits, groupingSize, RoundingMode.HALF_EVEN);
    }

    /**
     * Formats with English symbols, the given grouping size and rounding mode, at least
     * minFractionDigits and at most the larger of the two limits, so a maximum below the minimum
     * cannot clip the padding. E.g. ("1234.56789", 0, 2, 3, HALF_EVEN) gives "1,234.57" and with
     * DOWN "1,234.56". Empty input and anything BigDecimal rejects are returned unchanged.
     */
    public static String formatWithMode(String value, int minFractionDigits, int maxFractionDigits, int groupingSize, RoundingMode roundingMode) {
        if (StringUtils2.isEmpty(value)) return value;
        BigDecimal number = BigDecimal.ZERO;
        String formattedValue;
        try {
            final int maxFD = Math.max(maxFractionDigits, minFractionDigits);
            number = new BigDecimal(String.valueOf(value));
            final DecimalFormat formatter = (DecimalFormat) NumberFormat.getInstance(Locale.ENGLISH);
            formatter.setMaximumFractionDigits(maxFD);
            formatter.setMinimumFractionDigits(minFractionDigits);
            formatter.setGroupingSize(groupingSize);
            formatter.setRoundingMode(roundingMode);
            formattedValue = formatter.format(number);
        } catch (Exception ignored) {
            formattedValue = value;
        }
        return formattedValue;
    }

    /**
     * Fixes the fraction range at zero to six digits and leaves grouping and rounding to the
     * caller.
     */
    public static String formatRounding(String value, int groupingSize, RoundingMode roundingMode) {
        return formatWithMode(value, 0, 6, groupingSize, roundingMode);
    }

    /**
     * DOWN truncates toward zero: ("1.2399", 2) gives "1.23" and ("-1.2399", 2) gives "-1.23".
     */
    public static String formatDownFixed(String value, int maxFractionDigits) {
        return formatDownRange(value, 0, maxFractionDigits);
    }

    public static String formatDownRange(String value, int minFractionDigits, int maxFractionDigits) {
        return formatDownGrouping(value, minFractionDigits, maxFractionDigits, 3);
    }

    public static String formatDownGrouping(String value, int minFractionDigits, int maxFractionDigits, int groupingSize) {
        return formatWithMode(value, minFractionDigits, maxFractionDigits, groupingSize, RoundingMode.DOWN);
    }

    /**
     * Grouping size 0 leaves out thousands separators, so ("1234.567", 2) gives "1234.56".
     */
    public static String formatDownScale(String value, int maxFractionDigits) {
        return formatDownGrouping(value, 0, maxFractionDigits, 0);
    }

    /**
     * A billion or more is divided down and shown with exactly two fraction digits plus "B", a
     * million or more with "M", e.g. 2,500,000,000 gives "2.50B" and 1,234,567 gives "1.23M";
     * smaller values go to formatRange with the caller's limits, which the suffixed forms do not
     * use.
     */
    public static String formatCompact(double value, int minFractionDigits, int maxFractionDigits) {
        final DecimalFormat df = new DecimalFormat("#,###.##");
        df.setMinimumFractionDigits(2);
        return value >= 1_000_000_000 ? df.format(value / 1_000_000_000) + "B"
                : value >= 1_000_000 ? df.format(value / 1_000_000) + "M"
                : formatRange(String.valueOf(value), minFractionDigits, maxFractionDigits);
    }

    /**
     * Half-even, at most six fraction digits and no thousands separators.
     */
    public static String formatSix(String value) {
        return formatHalfEven(value, 0, 6, 0);
    }

    public static String formatScale(String value, int maxFractionDigits) {
        return formatHalfEven(value, 0, maxFractionDigits, 0);
    }

    public static String formatUpTo(String value, int maxFractionDigits) {
        return formatUpRange(value, 0, maxFractionDigits);
    }

    public static String formatUpRange(String value, int minFractionDigits, int maxFractionDigits) {
        return formatUpGrouping(value, minFractionDigits, maxFractionDigits, 3);
    }

    /**
     * UP rounds away from zero, so ("1.2341", 3) gives "1.235" and ("-1.2341", 3) gives "-1.235".
     */
    public static String formatUpGrouping(String value, int minFractionDigits, int maxFractionDigits, int groupingSize) {
        return formatWithMode(value, minFractionDigits, maxFractionDigits, groupingSize, RoundingMode.UP);
    }

    /**
     * Same rounding as formatUpGrouping, without thousands separators.
     */
    public static String formatUpScale(String value, int maxFractionDigits) {
        return formatUpGrouping(value, 0, maxFractionDigits, 0);
    }

    // The names the fee and chart code give these formatters.

    /** A fee already rounded to the token's precision, shown with grouping. */
    public static String formatWithPrecision(String value, Integer precision) {
        return formatRange(value, 0, precision);
    }

    public static String format(String value, int precision) {
        return formatRange(value, 0, precision);
    }

    /** A fee amount, rounded up to the precision. */
    public static String formatAmount(String value, int precision) {
        return formatUpTo(value, precision);
    }

    public static String formatDecimal(String value, int minFractionDigits, int maxFractionDigits) {
        return formatRange(value, minFractionDigits, maxFractionDigits);
    }
}
