/*
 * Adapts an Executor to ThreadDispatcher: background runnables go to the executor, checked through
 * Checks.checkNotNull, while runOnMainThread does nothing with its runnable.
 */
package com.walletconnect;

import java.util.concurrent.Executor;

public class ExecutorWrapper implements ThreadDispatcher
{
    public ExecutorWrapper(final Executor executor) { this.executor = Checks.checkNotNull(executor); }

    @Override public void runOnMainThread(final Runnable runnable) { }
    @Override public void runOnBackground(final Runnable runnable) { executor.execute(runnable); }

    public final Executor executor;
}
