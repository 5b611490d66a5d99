package com.walletconnect;

import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;

import java.util.ArrayList;
import java.util.List;

/**
 * A text with some words set off: every place a marked word occurs is bold (c), or bold and
 * underlined (g, for an address the user may want to write to).
 */
public class EmphasizedText {

    public final String text;
    public final List<String> bold = new ArrayList<>();
    public final List<String> underlined = new ArrayList<>();

    public EmphasizedText(String text) {
        this.text = text == null ? "" : text;
    }

    public static EmphasizedText of(String text) {
        return new EmphasizedText(text);
    }

    /** Sets the word off in bold. */
    public EmphasizedText c(String word) {
        bold.add(word);
        return this;
    }

    /** Sets the word off in bold and underlined. */
    public EmphasizedText g(String word) {
        bold.add(word);
        underlined.add(word);
        return this;
    }

    public CharSequence a() {
        SpannableString spannable = new SpannableString(text);
        for (String word : bold) {
            for (int start : places(word)) {
                spannable.setSpan(new StyleSpan(Typeface.BOLD), start, start + word.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        for (String word : underlined) {
            for (int start : places(word)) {
                spannable.setSpan(new UnderlineSpan(), start, start + word.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
        }
        return spannable;
    }

    private List<Integer> places(String word) {
        List<Integer> places = new ArrayList<>();
        if (word == null || word.isEmpty()) {
            return places;
        }
        for (int i = text.indexOf(word); i >= 0; i = text.indexOf(word, i + word.length())) {
            places.add(i);
        }
        return places;
    }
}
