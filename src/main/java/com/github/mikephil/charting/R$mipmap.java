/*
 * Holds the integer resource identifier of the watermark image; instances are not allowed.
 */
package com.github.mikephil.charting;

public final class R$mipmap {
    public static final int watermark = 2131689570;

    private R$mipmap() {
    }
}
