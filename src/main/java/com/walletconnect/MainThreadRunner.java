package com.walletconnect;

import android.os.Handler;
import android.os.Looper;

/**
 * Runs work on the main thread: a() is the shared runner, b posts a task to the main looper
 * (views may only be touched there).
 */
public final class MainThreadRunner {
    public static final MainThreadRunner instance = new MainThreadRunner();

    public final Handler handler = new Handler(Looper.getMainLooper());

    private MainThreadRunner() {
    }

    public static MainThreadRunner get() {
        return instance;
    }

    public void b(Runnable task) {
        handler.post(task);
    }
}
