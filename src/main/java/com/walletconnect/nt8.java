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
public class nt8 {
    /** The last text shown. */
    public static String last;

    public static void a(String text, int duration) {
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

    public static void b(String text) {
        a(text, Toast.LENGTH_SHORT);
    }

    public static void d(String text) {
        a(text, Toast.LENGTH_SHORT);
    }

    public static void g(String text) {
        a(text, Toast.LENGTH_SHORT);
    }

    public static void i(String text) {
        a(text, Toast.LENGTH_SHORT);
    }

    public static void h(String text) {
        a(text, Toast.LENGTH_SHORT);
    }

    public static void k(String text) {
        a(text, Toast.LENGTH_LONG);
    }

    public static void e(String text) {
        a(text, Toast.LENGTH_LONG);
    }
}
