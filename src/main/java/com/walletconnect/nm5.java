package com.walletconnect;

import android.text.Html;

/**
 * Display text of an NFT's name, description and properties: HTML character references that the
 * metadata carries (such as "&amp;" or "&#39;") are shown as the characters they stand for. Text
 * without any reference is returned as it is, so its line breaks are kept.
 */
public final class nm5 {
    public static String a(String text) {
        if (text == null || text.indexOf('&') < 0) {
            return text;
        }
        return Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY).toString();
    }
}
