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
        SoftInput.hide(view);
        KeyboardVisibilityHelper.shown = false;
    }
}
