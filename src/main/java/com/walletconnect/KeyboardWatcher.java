package com.walletconnect;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * Watches the soft keyboard of one activity: d registers, b.b(height) runs when the keyboard
 * opens (or changes height) and b.a(oldHeight) when it closes; c stops watching. A covered
 * strip under a fifth of the window (navigation bar and the like) does not count as a keyboard.
 */
public final class KeyboardWatcher {

    private static View root;
    private static ViewTreeObserver.OnGlobalLayoutListener listener;

    public interface b {
        default void a(int oldKeyboardHeight) {
        }

        default void b(int keyboardHeight) {
        }
    }

    private KeyboardWatcher() {
    }

    public static void watch(Activity activity, final b callback) {
        stopWatching();
        final View content = activity.getWindow().getDecorView();
        final int[] lastHeight = {0};
        listener = () -> {
            Rect visible = new Rect();
            content.getWindowVisibleDisplayFrame(visible);
            int covered = content.getRootView().getHeight() - visible.bottom;
            int height = covered > content.getRootView().getHeight() / 5 ? covered : 0;
            if (height == lastHeight[0]) {
                return;
            }
            int old = lastHeight[0];
            lastHeight[0] = height;
            if (height > 0) {
                callback.b(height);
            } else {
                callback.a(old);
            }
        };
        root = content;
        content.getViewTreeObserver().addOnGlobalLayoutListener(listener);
    }

    public static void stopWatching() {
        if (root != null && listener != null) {
            root.getViewTreeObserver().removeOnGlobalLayoutListener(listener);
        }
        root = null;
        listener = null;
    }
}
