package com.walletconnect;

import android.view.View;

/**
 * Named forms of the double-tap guard of ww.
 */
public class ClickGuard {

    public static boolean isFastClick() {
        return ww.a();
    }

    public static boolean isFastClick(long key) {
        return ww.b(key);
    }

    public static boolean isFastClick(View view) {
        return ww.c(view);
    }

    public static boolean check(long key) {
        return ww.b(key);
    }

    public static boolean isDoubleClick() {
        return ww.a();
    }

    public static boolean isDoubleClick(long key) {
        return ww.b(key);
    }

    public static boolean isRapidClick(long key) {
        return ww.b(key);
    }

    public static boolean isFastDoubleClick() {
        return ww.a();
    }

    public static boolean isFastClickWithin(long key) {
        return ww.b(key);
    }

    public static boolean isFastClickById(long key) {
        return ww.b(key);
    }

    public static boolean isClickedWithin(long key) {
        return ww.b(key);
    }
}
