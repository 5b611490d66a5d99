package com.walletconnect;

import android.content.Context;
import android.text.TextPaint;
import android.text.style.ClickableSpan;

import androidx.annotation.NonNull;

/**
 * A tappable stretch of text (a link inside a sentence) drawn in the given colour, underlined or
 * not; the caller's onClick does the rest.
 */
public abstract class LinkSpan extends ClickableSpan {

    public final Context context;
    public final int color;
    public final boolean underline;

    public LinkSpan(Context context, int color, boolean underline) {
        this.context = context;
        this.color = color;
        this.underline = underline;
    }

    @Override
    public void updateDrawState(@NonNull TextPaint ds) {
        ds.setColor(color);
        ds.setUnderlineText(underline);
    }
}
