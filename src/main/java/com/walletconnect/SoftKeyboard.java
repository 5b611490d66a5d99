package com.walletconnect;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** The soft keyboard for one input field. */
public class SoftKeyboard {

    /**
     * Focuses the field and shows the keyboard for it. With delayed, this waits until the field
     * has been laid out (a card that has only just been added).
     */
    public static void show(Activity activity, final View view, boolean delayed) {
        if (activity == null || view == null) {
            return;
        }
        final InputMethodManager imm = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        Runnable show = () -> {
            view.requestFocus();
            if (imm != null) {
                imm.showSoftInput(view, InputMethodManager.SHOW_IMPLICIT);
            }
        };
        if (delayed) {
            view.post(show);
        } else {
            show.run();
        }
    }
}
