package com.walletconnect;

import android.view.View;

/**
 * Named forms of the double-tap guard of ww.
 */
public class ClickUtils {

    public static boolean isFastClick() {
        return ww.a();
    }

    public static boolean isFastClick(long key) {
        return ww.b(key);
    }

    public static boolean isFastClick(View view) {
        return ww.c(view);
    }

    public static boolean isFastDoubleClick() {
        return ww.a();
    }

    public static boolean isFastDoubleClick(long key) {
        return ww.b(key);
    }
}
