/*
 * Tracks one view id whose touches should be intercepted, along with the parent asked not to
 * intercept them. lockParent sets both, releaseParent hands interception back to that parent, and
 * reset clears everything.
 */
package com.walletconnect;

import android.view.MotionEvent;
import android.view.ViewGroup;
import android.view.ViewParent;

import androidx.annotation.Nullable;

public class ParentInterceptGuard implements TouchInterceptor {
    public volatile int lockedViewId = -1;
    @Nullable public ViewParent lockedParent;

    @Override
    public boolean shouldIntercept(ViewGroup view, MotionEvent ev) {
        // Reads the volatile field once so the check and the comparison use the same value. -1
        // means nothing is locked, and ACTION_UP is never intercepted.
        int lockedViewId = this.lockedViewId;
        return lockedViewId != -1 && ev.getAction() != MotionEvent.ACTION_UP && view.getId() == lockedViewId;
    }

    public void reset() {
        lockedViewId = -1;
        releaseParent();
    }

    public final void releaseParent() {
        if (lockedParent != null) {
            lockedParent.requestDisallowInterceptTouchEvent(false);
            lockedParent = null;
        }
    }

    public void lockParent(int id, @Nullable ViewParent parent) {
        lockedViewId = id;

        releaseParent();

        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(true);
            lockedParent = parent;
        }
    }
}
