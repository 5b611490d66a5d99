package com.walletconnect;

import android.content.res.Resources;
import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;

/**
 * Sizes for the chart renderers: dp to pixels on the device's screen, and the width, height and
 * line metrics of a label in a paint.
 */
public class Utils2 {

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }

    public static float convertDpToPixel(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }

    public static float dpToPx(float dp) {
        return convertDpToPixel(dp);
    }

    public static int calcTextWidth(Paint paint, String text) {
        return (int) paint.measureText(text);
    }

    public static int calcTextHeight(Paint paint, String text) {
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        return bounds.height();
    }

    public static float measureTextWidth(Paint paint, String text) {
        return calcTextWidth(paint, text);
    }

    public static float measureTextHeight(Paint paint, String text) {
        return calcTextHeight(paint, text);
    }

    /** From the top of the ascent to the bottom of the descent. */
    public static float getLineHeight(Paint paint, Paint.FontMetrics metrics) {
        paint.getFontMetrics(metrics);
        return metrics.descent - metrics.ascent;
    }

    /** The space a line needs beyond its height: what lies above the ascent and below the baseline. */
    public static float getLineSpacing(Paint paint, Paint.FontMetrics metrics) {
        paint.getFontMetrics(metrics);
        return metrics.ascent - metrics.top + metrics.bottom;
    }
}
