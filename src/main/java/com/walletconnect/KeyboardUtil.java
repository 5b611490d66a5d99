package com.walletconnect;

import android.app.Activity;
import android.view.View;

/**
 * The soft keyboard under the names its callers use: ki5's.
 */
public class KeyboardUtil {

    public static void showKeyboard(View view) {
        ki5.c(view);
    }

    public static void showSoftInput(View view) {
        ki5.c(view);
    }

    public static void showKeyboard(Activity activity) {
        ki5.b(activity);
    }

    public static void hideKeyboard(View view) {
        ki5.a(view);
    }
}
