/*
 * Stand-in for the chart library (MPAndroidChart, not served): its utilities under the short names
 * the project calls: dp and sp to pixels, number formatting, drawing an icon.
 */
package com.walletconnect;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.TypedValue;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

public class Utils {

    /** A value as plain text: 2.50 reads "2.5", 1E7 reads "10000000". */
    public static String toPlainString(float value) {
        return new BigDecimal(Float.toString(value)).stripTrailingZeros().toPlainString();
    }

    /** Sp to pixels. */
    public static float convertSpToPixel(Context context, int sp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
    }

    /** Dp to pixels. */
    public static float f(float dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
    }

    /** Draws the icon centred on (x, y). */
    public static void drawImage(Canvas canvas, Drawable icon, int x, int y, int width, int height) {
        icon.setBounds(x - width / 2, y - height / 2, x - width / 2 + width, y - height / 2 + height);
        icon.draw(canvas);
    }

    /** A number with digitCount decimals, its thousands separated by commas when asked: 1234.5 with 0 reads "1,235". */
    public static String formatNumber(float number, int digitCount, boolean separateThousands) {
        StringBuilder pattern = new StringBuilder(separateThousands ? "#,##0" : "0");
        if (digitCount > 0) {
            pattern.append('.');
            for (int k = 0; k < digitCount; k++) pattern.append('0');
        }
        return new DecimalFormat(pattern.toString(), DecimalFormatSymbols.getInstance(Locale.US)).format(number);
    }
}
