package com.walletconnect;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import quanolio.defi.wallet.activity.DefaultWebViewActivity;

/**
 * Small prompts and links: a confirm dialog, and a web page (an explorer link) opened in the
 * app's web screen.
 */
public class ConfirmPrompts {

    /** A confirm dialog: the message, an optional title, and the action of the confirm button. */
    public static void showConfirm(Activity activity, String message, String title, View.OnClickListener onConfirm) {
        AppAlertDialog dialog = new AppAlertDialog(activity).p(message).x(onConfirm);
        if (title == null || title.isEmpty()) {
            dialog.E(View.GONE);
        } else {
            dialog.C(title);
        }
        dialog.show();
    }

    /** A confirm dialog with no title. */
    public static void showConfirm(Activity activity, String message, View.OnClickListener onConfirm) {
        showConfirm(activity, message, null, onConfirm);
    }

    /** Opens the page in the app's web screen. */
    public static void openWebPage(Activity activity, String url) {
        Intent intent = new Intent(activity, DefaultWebViewActivity.class);
        intent.putExtra("url", url);
        activity.startActivity(intent);
    }
}
