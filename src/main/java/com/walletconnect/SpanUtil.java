package com.walletconnect;

/** Text with an icon after it (a copy or link mark); HtmlUtils builds it. */
public class SpanUtil {

    public static CharSequence appendIcon(String text, int drawableRes) {
        return HtmlUtils.appendImage(text, drawableRes, 0);
    }
}
