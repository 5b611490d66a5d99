package com.walletconnect;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen sizes: a holds the screen height MainActivity measured at start, b(context) gives
 * {width, height} in pixels, a(context, dp) converts dp to pixels.
 */
public final class qw1 {

    public static int a;

    private qw1() {
    }

    public static int a(Context context, float dp) {
        return ow1.a(context, dp);
    }

    public static int[] b(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }
}
