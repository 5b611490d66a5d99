/*
 * Forwards each double-tap check to DoubleTapGuard; the isFastDoubleClick forms give the same
 * answers as the matching isFastClick forms.
 */
package com.walletconnect;

import android.view.View;

/**
 * Named forms of the double-tap guard of ww.
 */
public class ClickUtils {

    public static boolean isFastClick() {
        return DoubleTapGuard.isFastClick();
    }

    public static boolean isFastClick(long key) {
        return DoubleTapGuard.isFastClick(key);
    }

    public static boolean isFastClick(View view) {
        return DoubleTapGuard.isFastClick(view);
    }

    /**
     * Same check as isFastClick() with no key; only the name differs.
     */
    public static boolean isFastDoubleClick() {
        return DoubleTapGuard.isFastClick();
    }

    public static boolean isFastDoubleClick(long key) {
        return DoubleTapGuard.isFastClick(key);
    }
}
