package com.walletconnect;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;

/**
 * Styled texts: a coloured, sized, bold or underlined part, or an icon after the text.
 * Ranges are start (inclusive) to end (exclusive), as in String.substring.
 */
public class StyledText {

    static SpannableString span(String text, int start, int end, Object... spans) {
        SpannableString s = new SpannableString(text);
        for (Object span : spans) {
            s.setSpan(span, start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return s;
    }

    /** The whole text in a colour (to append after plain text). */
    public static SpannableString colored(String text, int color) {
        return span(text, 0, text.length(), new ForegroundColorSpan(color));
    }

    /** Part of the text in a colour. */
    public static SpannableString coloredPart(String text, int color, int start, int end) {
        return span(text, start, end, new ForegroundColorSpan(color));
    }

    /** Part of the text coloured and underlined, marking it as tappable. */
    public static SpannableString linkPart(String text, int color, int start, int end) {
        return span(text, start, end, new ForegroundColorSpan(color), new UnderlineSpan());
    }

    /** Part of the text coloured and at a size in pixels. */
    public static SpannableString coloredSizedPart(String text, int color, int sizePx, int start, int end) {
        return span(text, start, end, new ForegroundColorSpan(color), new AbsoluteSizeSpan(sizePx));
    }

    /** Part of the text bold and at a size in pixels. */
    public static SpannableString boldSizedPart(String text, int sizePx, int start, int end) {
        return span(text, start, end, new StyleSpan(Typeface.BOLD), new AbsoluteSizeSpan(sizePx));
    }

    /** Part of the text at a size in pixels. */
    public static SpannableString sizedPart(String text, int sizePx, int start, int end) {
        return span(text, start, end, new AbsoluteSizeSpan(sizePx));
    }

    /** The whole text underlined, marking it as tappable. */
    public static SpannableString underlined(String text) {
        return span(text, 0, text.length(), new UnderlineSpan());
    }

    /** The text followed by an icon (a copy or link mark) at the text's line height. */
    public static SpannableString withIcon(String text, int drawableRes) {
        return withIcon(text, drawableRes, 0);
    }

    /** The text, a gap of paddingPx, then an icon at the text's line height. */
    public static SpannableString withIcon(String text, int drawableRes, int paddingPx) {
        SpannableString s = new SpannableString(text + " ");
        Drawable icon = AppResources.getDrawable(drawableRes);
        if (icon != null) {
            int size = icon.getIntrinsicHeight() > 0 ? icon.getIntrinsicHeight() : 40;
            int width = icon.getIntrinsicWidth() > 0 ? icon.getIntrinsicWidth() : size;
            icon.setBounds(paddingPx, 0, paddingPx + width, size);
            s.setSpan(new ImageSpan(icon, ImageSpan.ALIGN_BASELINE), text.length(), text.length() + 1,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return s;
    }
}
