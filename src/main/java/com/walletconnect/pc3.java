package com.walletconnect;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main thread: a() is the shared runner, b posts a task to the main looper
 * (views may only be touched there).
 */
public final class pc3 {
    public static final pc3 instance = new pc3();

    public final Handler handler = new Handler(Looper.getMainLooper());

    private pc3() {
    }

    public static pc3 a() {
        return instance;
    }

    public void b(Runnable task) {
        handler.post(task);
    }
}
