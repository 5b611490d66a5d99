package com.walletconnect;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import quanolio.defi.wallet.activity.DefaultWebViewActivity;

/**
 * Small prompts and links: a confirm dialog, and a web page (an explorer link) opened in the
 * app's web screen.
 */
public class dt1 {

    /** A confirm dialog: the message, an optional title, and the action of the confirm button. */
    public static void a(Activity activity, String message, String title, View.OnClickListener onConfirm) {
        gm1 dialog = new gm1(activity).p(message).x(onConfirm);
        if (title == null || title.isEmpty()) {
            dialog.E(View.GONE);
        } else {
            dialog.C(title);
        }
        dialog.show();
    }

    /** A confirm dialog with no title. */
    public static void d(Activity activity, String message, View.OnClickListener onConfirm) {
        a(activity, message, null, onConfirm);
    }

    /** Opens the page in the app's web screen. */
    public static void e(Activity activity, String url) {
        Intent intent = new Intent(activity, DefaultWebViewActivity.class);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }
}
