package com.walletconnect;

import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;

/**
 * Styled texts: coloured parts, a text size for a part, an icon after a text.
 */
public class HtmlUtils {

    public static SpannableString colorText(String text, int color) {
        return colorize(text, color, 0, text == null ? 0 : text.length());
    }

    public static SpannableString coloredText(String text, int color) {
        return colorText(text, color);
    }

    public static SpannableString createColoredSpan(String text, int color) {
        return colorText(text, color);
    }

    /** The text with the characters from start to end in color. */
    public static SpannableString colorize(String text, int color, int start, int end) {
        SpannableString span = new SpannableString(text == null ? "" : text);
        if (start >= 0 && start <= end && end <= span.length()) {
            span.setSpan(new ForegroundColorSpan(color), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    /** The text with the characters from start to end at sizePx pixels. */
    public static SpannableString setSizeSpan(String text, int sizePx, int start, int end) {
        SpannableString span = new SpannableString(text == null ? "" : text);
        if (start >= 0 && start <= end && end <= span.length()) {
            span.setSpan(new AbsoluteSizeSpan(sizePx), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    /** The text followed, after a gap of gapPx, by the drawable at the text's line height. */
    public static SpannableStringBuilder appendImage(String text, int drawableRes, int gapPx) {
        SpannableStringBuilder builder = new SpannableStringBuilder(text == null ? "" : text);
        Drawable drawable = AppResources.getDrawable(drawableRes);
        if (drawable == null) {
            return builder;
        }
        int size = Math.max(drawable.getIntrinsicHeight(), 1);
        drawable.setBounds(gapPx, 0, gapPx + drawable.getIntrinsicWidth(), size);
        int start = builder.length();
        builder.append(" ");
        builder.setSpan(new ImageSpan(drawable, ImageSpan.ALIGN_BASELINE), start, builder.length(),
                Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return builder;
    }
}
