package com.walletconnect;

import java.math.BigDecimal;
import java.nio.charset.StandardCharsets;

/**
 * Text checks and the small text conversions of amounts.
 */
public class TextChecks {

    /** True for null, "" and the text "null"; other values are checked by their text. */
    public static boolean isEmpty(Object value) {
        if (value == null) {
            return true;
        }
        String text = value.toString();
        return text.isEmpty() || "null".equals(text);
    }

    public static boolean isNotEmpty(Object text) {
        return !isEmpty(text);
    }

    /** A value worth showing: not empty and, when it is a number, not zero. */
    public static boolean isNonZero(Object text) {
        if (isEmpty(text)) {
            return false;
        }
        try {
            return new BigDecimal(text.toString().trim().replace(",", "")).signum() != 0;
        } catch (NumberFormatException e) {
            return true;
        }
    }

    /** A number without trailing zeros and without exponent; other text is returned as it is. */
    public static String stripZeros(String amount) {
        if (isEmpty(amount)) {
            return amount;
        }
        try {
            BigDecimal value = new BigDecimal(amount.trim());
            if (value.signum() == 0) {
                return "0";
            }
            return value.stripTrailingZeros().toPlainString();
        } catch (NumberFormatException e) {
            return amount;
        }
    }

    /** A number written out in full ("1.0E7" gives "10000000.0" without the exponent). */
    public static String toPlainNumber(String amount) {
        if (isEmpty(amount)) {
            return amount;
        }
        try {
            return new BigDecimal(amount.trim()).toPlainString();
        } catch (NumberFormatException e) {
            return amount;
        }
    }

    /** A price in full digits; an empty price gives "0". */
    public static String priceText(String price) {
        if (isEmpty(price)) {
            return "0";
        }
        return stripZeros(price);
    }

    public static String join(String[] items, String separator) {
        return items == null ? "" : String.join(separator, items);
    }

    public static long parseTimestamp(String timestamp) {
        if (isEmpty(timestamp)) {
            return 0L;
        }
        try {
            return Long.parseLong(timestamp.trim());
        } catch (NumberFormatException e) {
            return new BigDecimal(timestamp.trim()).longValue();
        }
    }

    /** A message to sign as readable text: 0x-hex is decoded as UTF-8, other text is kept. */
    public static String hexToText(String message) {
        if (message == null || !message.startsWith("0x")) {
            return message;
        }
        String hex = message.substring(2);
        if (hex.length() % 2 != 0) {
            throw new IllegalArgumentException("odd hex length");
        }
        byte[] bytes = new byte[hex.length() / 2];
        for (int n = 0; n < bytes.length; n++) {
            bytes[n] = (byte) Integer.parseInt(hex.substring(2 * n, 2 * n + 2), 16);
        }
        return new String(bytes, StandardCharsets.UTF_8);
    }
}
