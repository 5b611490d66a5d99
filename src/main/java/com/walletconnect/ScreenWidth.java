package com.walletconnect;

import android.content.Context;
import android.content.res.Resources;

/**
 * Size conversion: a is the screen width in pixels, a(context, dp) converts dp to pixels.
 */
public final class ScreenWidth {

    public static int a = Resources.getSystem().getDisplayMetrics().widthPixels;

    private ScreenWidth() {
    }

    public static int a(Context context, float dp) {
        return DensityUtil.dp2px(context, dp);
    }
}
