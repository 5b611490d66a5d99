/*
 * Forwards each conversion to DensityUtil, so every result here rounds the same way; dp2px and
 * dpToPx are the same conversion.
 */
package com.walletconnect;

import android.content.Context;

/**
 * Named forms of DensityUtil.
 */
public class DensityUtil2 {

    public static int dp2px(Context context, float dp) {
        return DensityUtil.dp2px(context, dp);
    }

    public static int dpToPx(Context context, float dp) {
        return DensityUtil.dp2px(context, dp);
    }

    public static int sp2px(Context context, float sp) {
        return DensityUtil.sp2px(context, sp);
    }
}
