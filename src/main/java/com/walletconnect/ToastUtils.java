package com.walletconnect;

import android.widget.Toast;

/**
 * Named forms of the toasts of nt8.
 */
public class ToastUtils {

    public static void show(String text) {
        nt8.a(text, Toast.LENGTH_SHORT);
    }

    public static void showToast(String text) {
        nt8.a(text, Toast.LENGTH_SHORT);
    }

    public static void showMessage(String text) {
        nt8.a(text, Toast.LENGTH_SHORT);
    }

    public static void showInfo(String text) {
        nt8.g(text);
    }

    public static void showError(String text) {
        nt8.b(text);
    }

    public static void showWarning(String text) {
        nt8.d(text);
    }

    public static void showSuccess(String text) {
        nt8.i(text);
    }

    public static void showToastLong(String text) {
        nt8.a(text, Toast.LENGTH_LONG);
    }

    public static void showLongMessage(String text) {
        nt8.a(text, Toast.LENGTH_LONG);
    }
}
