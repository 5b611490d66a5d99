/*
 * Describes the FontTextView attribute set: the array holds the same identifier as
 * R$attr.fontPath, and FontTextView_fontPath is that attribute's index in it.
 */
package com.github.mikephil.charting;

public final class R$styleable {
    public static final int FontTextView_fontPath = 0;
    public static final int[] FontTextView = new int[]{2130969236};

    private R$styleable() {
    }
}
