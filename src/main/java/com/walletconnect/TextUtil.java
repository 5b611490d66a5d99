package com.walletconnect;

/**
 * The text checks under the name the gas and WalletConnect helpers use (isEmpty, isNotEmpty);
 * StringUtils2 holds them. Adds the trailing-zero trim and the trimmed form of a parameter text.
 */
public class TextUtil extends StringUtils2 {

    public static String stripZeros(String amount) {
        return TextChecks.stripZeros(amount);
    }

    /** The text without surrounding whitespace; null gives "". */
    public static String normalize(String text) {
        return text == null ? "" : text.trim();
    }
}
