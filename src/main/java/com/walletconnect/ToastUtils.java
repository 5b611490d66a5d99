/*
 * Each call goes on to AppToast, so several names give the same toast: three plain names give the
 * short toast, two long names give the long one, and info, error, warning and success go to
 * AppToast's own methods, which set their own duration.
 */
package com.walletconnect;

import android.widget.Toast;

/**
 * Named forms of the toasts of AppToast.
 */
public class ToastUtils {

    public static void show(String text) {
        AppToast.show(text, Toast.LENGTH_SHORT);
    }

    public static void showToast(String text) {
        AppToast.show(text, Toast.LENGTH_SHORT);
    }

    public static void showMessage(String text) {
        AppToast.show(text, Toast.LENGTH_SHORT);
    }

    /**
     * Maps to AppToast's hint toast, not to the plain short toast.
     */
    public static void showInfo(String text) {
        AppToast.showHint(text);
    }

    public static void showError(String text) {
        AppToast.showError(text);
    }

    public static void showWarning(String text) {
        AppToast.showWarning(text);
    }

    public static void showSuccess(String text) {
        AppToast.showSuccess(text);
    }

    public static void showToastLong(String text) {
        AppToast.show(text, Toast.LENGTH_LONG);
    }

    public static void showLongMessage(String text) {
        AppToast.show(text, Toast.LENGTH_LONG);
    }
}
