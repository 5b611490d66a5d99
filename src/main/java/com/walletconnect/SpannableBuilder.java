/*
 * Builds styled text by locating a substring and spanning its first occurrence. One static
 * instance and one static SpannableString are shared. create (or from) replaces the string and
 * returns the instance, and each styling call edits that string and returns the same instance for
 * chaining. Starting a second chain before calling build therefore discards the first chain's
 * text. build and getSpannable return the current string.
 */
package com.walletconnect;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;

public class SpannableBuilder {

    public static SpannableBuilder instance;

    public static SpannableString spannable;

    public static SpannableBuilder create(String text) {
        if (instance == null) {
            instance = new SpannableBuilder();
        }
        spannable = new SpannableString(text);
        return instance;
    }

    public SpannableString getSpannable() {
        return spannable;
    }

    public SpannableBuilder bold(String text) {
        return applySpan(new StyleSpan(Typeface.BOLD), text);
    }

    public SpannableBuilder color(int color, String text) {
        return applySpan(new ForegroundColorSpan(color), text);
    }

    public SpannableBuilder customSpan(int start,int color, String text) {
        return applySpan(new CustomSpan(start,color), text);
    }

    /**
     * Only the first match is styled, and a substring that is not found is skipped silently. For
     * "Pay 5 ETH", bold("ETH") finds index 6 and spans characters 6 to 9. The copy serves only to
     * get the text for the search.
     */
    public final SpannableBuilder applySpan(Object span, String text) {
        SpannableString mspanable = new SpannableString(spannable);
        String str = mspanable.toString();
        int i = str.indexOf(text);
        if (i != -1) {
            spannable.setSpan(span,i, i + text.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return this;
    }

    public SpannableBuilder underline(String text) {
        return applySpan(new UnderlineSpan(), text);
    }

    // The names the AMM screens use.

    public static SpannableBuilder from(String text) {
        return create(text);
    }

    public SpannableBuilder highlight(int color, String text) {
        return color(color, text);
    }

    public SpannableString build() {
        return getSpannable();
    }
}
