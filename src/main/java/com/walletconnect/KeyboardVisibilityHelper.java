package com.walletconnect;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Tells a screen when the soft keyboard opens and closes: the screen's visible height shrinking by
 * more than a quarter of the root's height counts as the keyboard shown (with that height). One
 * screen at a time is watched; unregister stops it.
 */
public class KeyboardVisibilityHelper {

    public interface KeyboardVisibilityListener {
        void onKeyboardShown(int keyboardHeight);

        void onKeyboardHidden(int keyboardHeight);
    }

    static boolean shown;
    private static View root;
    private static ViewTreeObserver.OnGlobalLayoutListener layoutListener;

    public static void register(Activity activity, final KeyboardVisibilityListener listener) {
        unregister();
        final View view = activity.getWindow().getDecorView().getRootView();
        root = view;
        layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                Rect visible = new Rect();
                view.getWindowVisibleDisplayFrame(visible);
                int height = view.getHeight();
                int keyboardHeight = height - visible.bottom;
                boolean nowShown = height > 0 && keyboardHeight > height / 4;
                if (nowShown == shown) return;
                shown = nowShown;
                if (nowShown) {
                    listener.onKeyboardShown(keyboardHeight);
                } else {
                    listener.onKeyboardHidden(0);
                }
            }
        };
        view.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    public static void unregister() {
        if (root != null && layoutListener != null) {
            root.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
        }
        root = null;
        layoutListener = null;
        shown = false;
    }
}
