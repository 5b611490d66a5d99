package com.walletconnect;

/**
 * Neither method returns a result or reports completion.
 */
public interface ThreadDispatcher {
    /**
     * runOnMainThread 在主线程执行
     * @param runnable Runnable
     */
    void runOnMainThread(final Runnable runnable);

    /**
     * runOnBackground 在后台线程执行
     * @param runnable Runnable
     */
    void runOnBackground(Runnable runnable);
}
