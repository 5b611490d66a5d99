/*
 * Keeps a static handle on the newest card: create() dismisses that card's dialog if it is showing
 * and makes a fresh builder the new handle, so b() from anywhere closes the latest one. The
 * chained settings only take effect in k(), which builds and shows a new Dialog from them.
 */
package com.walletconnect;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * One popup card at a time, built in a chain:
 * c().l(context).h(style).i(layout).j(gravity).e(cancelable).g(closeOnOutsideTouch).f(binder).k().
 * The binder fills the inflated layout; b() closes the card that is showing. Style 1 dims what
 * lies behind the card.
 */
public final class PopupCard {

    /**
     * Set only by create(). b() dismisses its dialog but keeps the reference, so a second b() does
     * nothing once that dialog is closed.
     */
    private static PopupCard current;

    private Context context;
    private int style;
    private int layoutResId;
    /**
     * Stays 0 when j is never called.
     */
    private int gravity;
    private boolean cancelable = true;
    private boolean closeOnOutsideTouch = true;
    private b binder;
    private Dialog dialog;

    public interface b {
        void a(View view, int layoutResId);
    }

    private PopupCard() {
    }

    public static PopupCard create() {
        b();
        current = new PopupCard();
        return current;
    }

    public static void b() {
        if (current != null && current.dialog != null && current.dialog.isShowing()) {
            current.dialog.dismiss();
        }
    }

    public PopupCard l(Context context) {
        this.context = context;
        return this;
    }

    public PopupCard h(int style) {
        this.style = style;
        return this;
    }

    public PopupCard i(int layoutResId) {
        this.layoutResId = layoutResId;
        return this;
    }

    public PopupCard j(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public PopupCard e(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public PopupCard g(boolean closeOnOutsideTouch) {
        this.closeOnOutsideTouch = closeOnOutsideTouch;
        return this;
    }

    public PopupCard f(b binder) {
        this.binder = binder;
        return this;
    }

    /**
     * Needs l and i first, because the context feeds LayoutInflater.from and the layout is
     * inflated with no parent. The binder runs on that detached view before the Dialog exists.
     */
    public PopupCard k() {
        View view = LayoutInflater.from(context).inflate(layoutResId, null, false);
        if (binder != null) {
            binder.a(view, layoutResId);
        }
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.setCancelable(cancelable);
        // An outside touch closes the card only if it is also cancelable. For example,
        // e(false).g(true) gives a card that neither back nor an outside touch closes.
        dialog.setCanceledOnTouchOutside(cancelable && closeOnOutsideTouch);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(gravity);
            // Any other style, including the default 0, clears the dim flag.
            if (style == 1) {
                window.addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                window.setDimAmount(0.5f);
            } else {
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            }
        }
        dialog.show();
        return this;
    }
}
