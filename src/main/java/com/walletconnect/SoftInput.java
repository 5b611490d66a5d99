package com.walletconnect;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/**
 * The soft keyboard: hide it from a field, show it for a field, or show it for the focused field
 * of a screen.
 */
public class SoftInput {

    static InputMethodManager imm(Context context) {
        return (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }

    public static void hide(View view) {
        if (view != null) {
            imm(view.getContext()).hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    public static void show(View view) {
        if (view != null) {
            view.requestFocus();
            imm(view.getContext()).showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    public static void showForFocused(Activity activity) {
        View focused = activity.getCurrentFocus();
        if (focused != null) {
            imm(activity).showSoftInput(focused, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
