package com.walletconnect;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Keeps the web page's input fields above the soft keyboard in a screen drawn under the status
 * bar, where adjustResize does not shrink the content: the content view's height follows the
 * visible part of the window.
 */
public class AndroidBug5497Workaround {
    public final View child;
    public final ViewGroup.LayoutParams params;
    public int usableHeightPrevious;

    public AndroidBug5497Workaround(Activity activity) {
        FrameLayout content = activity.findViewById(android.R.id.content);
        child = content.getChildAt(0);
        params = child.getLayoutParams();
        child.getViewTreeObserver().addOnGlobalLayoutListener(this::possiblyResize);
    }

    /** Attaches to the activity's content view (which must be set). */
    public static void assistActivity(Activity activity) {
        new AndroidBug5497Workaround(activity);
    }

    public final void possiblyResize() {
        Rect r = new Rect();
        child.getWindowVisibleDisplayFrame(r);
        int usableHeightNow = r.bottom;
        if (usableHeightNow != usableHeightPrevious) {
            int usableHeightSansKeyboard = child.getRootView().getHeight();
            int heightDifference = usableHeightSansKeyboard - usableHeightNow;
            // A difference above a quarter of the screen means the keyboard is shown.
            if (heightDifference > usableHeightSansKeyboard / 4) {
                params.height = usableHeightSansKeyboard - heightDifference;
            } else {
                params.height = ViewGroup.LayoutParams.MATCH_PARENT;
            }
            child.requestLayout();
            usableHeightPrevious = usableHeightNow;
        }
    }
}
