package com.walletconnect;

import android.view.MotionEvent;
import android.view.ViewGroup;

/**
 * Decides whether a view group takes a touch away from its children.
 */
public interface TouchInterceptor {
    boolean shouldIntercept(ViewGroup view, MotionEvent ev);
}
