package com.walletconnect;

import android.view.View;

/**
 * The soft keyboard's state as KeyboardVisibilityHelper sees it, and hiding it from a view.
 */
public class KeyboardHelper {

    public static boolean isShowing() {
        return KeyboardVisibilityHelper.shown;
    }

    public static void hide(View view) {
        ki5.a(view);
        KeyboardVisibilityHelper.shown = false;
    }
}
