package com.walletconnect;

import android.graphics.Paint;
import android.graphics.Rect;
import android.os.Build;

/**
 * The chart utilities (Utils) under the names the chart renderers and axes call: dp to pixels and
 * the measures of a label's text.
 */
public class Utils2 extends Utils {

    public static float convertDpToPixel(float dp) {
        return f(dp);
    }

    public static float dpToPx(float dp) {
        return f(dp);
    }

    public static int calcTextWidth(Paint paint, String text) {
        return (int) paint.measureText(text);
    }

    public static float measureTextWidth(Paint paint, String text) {
        return calcTextWidth(paint, text);
    }

    public static int calcTextHeight(Paint paint, String text) {
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        return bounds.height();
    }

    public static float measureTextHeight(Paint paint, String text) {
        return calcTextHeight(paint, text);
    }

    /** The height of a line of the paint's text, ascent to descent. */
    public static float getLineHeight(Paint paint) {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        return metrics.descent - metrics.ascent;
    }

    /** The space the font asks for between two lines. */
    public static float getLineSpacing(Paint paint) {
        Paint.FontMetrics metrics = paint.getFontMetrics();
        return metrics.ascent - metrics.top + metrics.bottom;
    }

    public static int getSdkVersion() {
        return Build.VERSION.SDK_INT;
    }
}
