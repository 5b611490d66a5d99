package com.walletconnect;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * Screen sizes: a holds the screen height MainActivity measured at start, b(context) gives
 * {width, height} in pixels.
 */
public final class ScreenMetrics {

    public static int a;

    private ScreenMetrics() {
    }

    public static int[] getScreenSize(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return new int[]{metrics.widthPixels, metrics.heightPixels};
    }
}
