/*
 * Static forwards to SoftInput for showing and hiding the keyboard: both view-taking show methods
 * do the same, and the activity form uses showForFocused.
 */
package com.walletconnect;

import android.app.Activity;
import android.view.View;

/**
 * The soft keyboard under the names its callers use: SoftInput's.
 */
public class KeyboardUtil {

    public static void showKeyboard(View view) {
        SoftInput.show(view);
    }

    public static void showSoftInput(View view) {
        SoftInput.show(view);
    }

    public static void showKeyboard(Activity activity) {
        SoftInput.showForFocused(activity);
    }

    public static void hideKeyboard(View view) {
        SoftInput.hide(view);
    }
}
