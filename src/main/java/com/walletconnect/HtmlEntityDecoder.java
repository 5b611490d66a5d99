package com.walletconnect;

import android.text.Html;

import java.util.regex.Pattern;

/**
 * Display text of an NFT's name, description and properties: HTML character references that the
 * metadata carries (such as "&amp;" or "&#39;") are shown as the characters they stand for. Text
 * without any reference is returned as it is, so its line breaks are kept.
 */
public final class HtmlEntityDecoder {
    private static final Pattern REFERENCE =
            Pattern.compile("&(#[0-9]+|#[xX][0-9a-fA-F]+|[A-Za-z][A-Za-z0-9]*);");

    public static String decode(String text) {
        if (text == null || text.indexOf('&') < 0 || !REFERENCE.matcher(text).find()) {
            return text;
        }
        return Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY).toString();
    }
}
