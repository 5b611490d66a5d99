package com.walletconnect;

import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.UpdateAppearance;

/** Marks a piece of text with a background colour and its own text colour (SpannableBuilder.customSpan). */
public class CustomSpan extends CharacterStyle implements UpdateAppearance {

    public final int backgroundColor;
    public final int textColor;

    public CustomSpan(int backgroundColor, int textColor) {
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
    }

    @Override
    public void updateDrawState(TextPaint tp) {
        tp.bgColor = backgroundColor;
        tp.setColor(textColor);
    }
}
