package com.walletconnect;

/**
 * The text checks under the name WalletConnectHelper and the user-operation gas code use;
 * StringUtils2 holds them.
 */
public class TextUtil extends StringUtils2 {

    /** The text of a request parameter, "" for none. */
    public static String normalize(String text) {
        return text == null ? "" : text;
    }
}
