/*
 * Each method returns DoubleTapGuard.isFastClick's answer unchanged. The no-argument forms call
 * its plain overload, the long forms its keyed one and the View form its view overload, so callers
 * keep their own names while sharing one guard.
 */
package com.walletconnect;

import android.view.View;

/**
 * Named forms of the double-tap guard of ww.
 */
public class ClickGuard {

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
     * check, isDoubleClick, isRapidClick and the other names below are aliases. Forms with the
     * same argument give the same result, so switching between them changes nothing.
     */
    public static boolean check(long key) {
        return DoubleTapGuard.isFastClick(key);
    }

    public static boolean isDoubleClick() {
        return DoubleTapGuard.isFastClick();
    }

    public static boolean isDoubleClick(long key) {
        return DoubleTapGuard.isFastClick(key);
    }

    public static boolean isRapidClick(long key) {
        return DoubleTapGuard.isFastClick(key);
    }

    public static boolean isFastDoubleClick() {
        return DoubleTapGuard.isFastClick();
    }

    public static boolean isFastClickWithin(long key) {
        return DoubleTapGuard.isFastClick(key);
    }

    public static boolean isFastClickById(long key) {
        return DoubleTapGuard.isFastClick(key);
    }

    public static boolean isClickedWithin(long key) {
        return DoubleTapGuard.isFastClick(key);
    }
}
