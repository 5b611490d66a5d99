package com.walletconnect;

import android.content.res.Resources;
import android.graphics.Rect;
import android.util.DisplayMetrics;

/**
 * Where the scanner's frame sits on the screen: k wide and l high (pixels), horizontally
 * centred, its top at m pixels (or vertically centred while m is negative). The scanner view
 * sets these from its attributes; f() gives the frame, null while it has no size.
 */
public final class ScannerFrame {
    public static int k = Resources.getSystem().getDisplayMetrics().widthPixels / 2;
    public static int l = Resources.getSystem().getDisplayMetrics().widthPixels / 2;
    public static int m = -1;

    public static final ScannerFrame instance = new ScannerFrame();

    private ScannerFrame() {
    }

    public static ScannerFrame getInstance() {
        return instance;
    }

    public Rect f() {
        if (k <= 0 || l <= 0) {
            return null;
        }
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        int left = (metrics.widthPixels - k) / 2;
        int top = m >= 0 ? m : (metrics.heightPixels - l) / 2;
        return new Rect(left, top, left + k, top + l);
    }
}
