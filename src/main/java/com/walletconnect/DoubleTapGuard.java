package com.walletconnect;

import android.os.SystemClock;
import android.view.View;

/**
 * The double-tap guard: a tap that comes within WINDOW_MILLIS of the last accepted tap with the
 * same key is reported as fast, and the caller drops it. A tap with another key is accepted at once.
 */
public class DoubleTapGuard {
    public static final long WINDOW_MILLIS = 1000L;
    /** The key of a() (taps anywhere on the screen share it). */
    public static final long ANY_KEY = Long.MIN_VALUE;

    public static long lastKey = ANY_KEY;
    public static long lastTime = Long.MIN_VALUE / 2;

    /** True when this tap with key comes too soon after the last accepted one with the same key. */
    public static synchronized boolean isFastClick(long key) {
        long now = SystemClock.uptimeMillis();
        if (key == lastKey && now - lastTime < WINDOW_MILLIS) {
            return true;
        }
        lastKey = key;
        lastTime = now;
        return false;
    }

    public static boolean isFastClick() {
        return isFastClick(ANY_KEY);
    }

    /** Keyed by the view's id. */
    public static boolean isFastClick(View view) {
        return isFastClick(view == null ? ANY_KEY : view.getId());
    }
}
