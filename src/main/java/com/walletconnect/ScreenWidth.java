package com.walletconnect;

import android.content.res.Resources;

/**
 * The screen width: a holds it in pixels.
 */
public final class ScreenWidth {

    public static int a = Resources.getSystem().getDisplayMetrics().widthPixels;

    private ScreenWidth() {
    }
}
