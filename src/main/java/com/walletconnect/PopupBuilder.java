package com.walletconnect;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Shows one popup at a time: a layout inflated into a dialog placed by gravity, whose views the
 * caller's binder fills. The builder is shared (getInstance), each setting is kept until the
 * next show, and the static dismiss closes the popup on screen. Mode (style) 0 spans the screen
 * width; any other mode wraps the content.
 */
public class PopupBuilder {

    /** Fills the popup's views; the int is the layout id. Override bindView or onBind. */
    public interface PopupViewBinder {
        default void onBind(View view, int layoutResId) {
        }

        default void bindView(View view, int layoutResId) {
            onBind(view, layoutResId);
        }
    }

    /** A binder with a single method, bind. */
    public interface ViewBinder extends PopupViewBinder {
        void bind(View view, int layoutResId);

        @Override
        default void onBind(View view, int layoutResId) {
            bind(view, layoutResId);
        }
    }

    public static final PopupBuilder instance = new PopupBuilder();
    public static Dialog current;

    public Context context;
    public int mode;
    public int layoutId;
    public int gravity = Gravity.CENTER;
    public PopupViewBinder binder;

    public static PopupBuilder getInstance() {
        return instance;
    }

    public PopupBuilder with(Context context) {
        this.context = context;
        return this;
    }

    public PopupBuilder setContext(Context context) {
        return with(context);
    }

    public PopupBuilder setMode(int mode) {
        this.mode = mode;
        return this;
    }

    public PopupBuilder style(int mode) {
        return setMode(mode);
    }

    public PopupBuilder setStyle(int mode) {
        return setMode(mode);
    }

    public PopupBuilder setLayoutId(int layoutId) {
        this.layoutId = layoutId;
        return this;
    }

    public PopupBuilder layout(int layoutId) {
        return setLayoutId(layoutId);
    }

    public PopupBuilder setLayout(int layoutId) {
        return setLayoutId(layoutId);
    }

    public PopupBuilder setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public PopupBuilder gravity(int gravity) {
        return setGravity(gravity);
    }

    public PopupBuilder setViewBinder(PopupViewBinder binder) {
        this.binder = binder;
        return this;
    }

    public PopupBuilder bindView(PopupViewBinder binder) {
        return setViewBinder(binder);
    }

    /** Closes the popup on screen (if any) and shows the new one. */
    public void show() {
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        dismiss();
        View view = LayoutInflater.from(context).inflate(layoutId, null, false);
        if (binder != null) {
            binder.bindView(view, layoutId);
        }
        Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            window.setGravity(gravity);
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = mode == 0 ? WindowManager.LayoutParams.MATCH_PARENT : WindowManager.LayoutParams.WRAP_CONTENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(params);
        }
        dialog.setOnDismissListener(d -> {
            if (current == d) {
                current = null;
            }
        });
        current = dialog;
        dialog.show();
    }

    public static void dismiss() {
        Dialog dialog = current;
        current = null;
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException ignored) {
                // The window's activity is already gone.
            }
        }
    }
}
