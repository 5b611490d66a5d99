package com.walletconnect;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import quanolio.defi.wallet.walletconnect.ZeroApplication;

/**
 * Toasts of the app. Every kind shows the text as a toast; b is an error, d a warning, g a hint,
 * i a success, h, k and e a plain message; the long ones stay longer.
 */
public class AppToast {
    /** The last text shown. */
    public static String last;

    public static void show(String text, int duration) {
        if (text == null || text.isEmpty()) {
            return;
        }
        last = text;
        Context context = ZeroApplication.getInstance();
        if (context == null) {
            return;
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            Toast.makeText(context, text, duration).show();
        } else {
            new Handler(Looper.getMainLooper()).post(() -> Toast.makeText(context, text, duration).show());
        }
    }

    public static void showError(String text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showWarning(String text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showHint(String text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showSuccess(String text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showMessage(String text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showLong(String text) {
        show(text, Toast.LENGTH_LONG);
    }
}
