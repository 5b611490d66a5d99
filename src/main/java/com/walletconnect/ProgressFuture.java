/*
 * Implements a future whose result can be published in steps with rising progress, ending in
 * success or failure. Callbacks run on the executors that subscribers supply. setResult,
 * setProgress and setFailure each change state under the object's lock through a try method, and
 * only on success notify listeners outside the lock. close marks the future cancelled, hands any
 * held result to onResultDiscarded, tells still-running listeners of cancellation and drops them.
 * Once closed or no longer IN_PROGRESS, further writes are rejected.
 */
package com.walletconnect;

import com.google.common.base.Preconditions;

import android.util.Pair;

import java.util.Map;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.Executor;

abstract public class ProgressFuture<T> implements ObservableFuture<T> {

    public Map<String, Object> extras;

    public T result = null;
    public Throwable failure = null;
    public float progress = 0;

    public boolean cancelled = false;
    /**
     * Leaves IN_PROGRESS at most once: to SUCCESS through tryComplete with completed true, or to
     * FAILURE through tryFail.
     */
    public State state = State.IN_PROGRESS;
    public final ConcurrentLinkedQueue<Pair<FutureCallback<T>, Executor>> listeners = new ConcurrentLinkedQueue<>();

    public static ProgressFuture.Tag defaultTag() {
        return null;
    }

    @Override
    public synchronized boolean isDone() {
        return state != State.IN_PROGRESS;
    }

    @Override
    public synchronized boolean hasResult() {
        return result != null;
    }

    @Override
    public synchronized Throwable getException() {
        return failure;
    }

    /**
     * Returns false on a second call. The held result is taken and cleared under the lock but
     * discarded outside it.
     */
    @Override
    public boolean close() {
        T result = null;
        synchronized (this) {
            if (cancelled) {
                return false;
            }
            cancelled = true;
            result = this.result;
            this.result = null;
        }
        if (result != null) {
            onResultDiscarded(result);
        }
        // Only a future still in progress tells its listeners; because cancelled is now set, they
        // receive onCancellation.
        if (!isDone()) {
            notifyListeners();
        }
        synchronized (this) {
            listeners.clear();
        }
        return true;
    }

    public void onResultDiscarded(T result) {
        // Do nothing by default
    }

    @Override
    public void subscribe(FutureCallback<T> listener, Executor executor) {
        Preconditions.checkNotNull(listener);
        Preconditions.checkNotNull(executor);

        boolean notify = false;
        synchronized (this) {
            if (cancelled) {
                return;
            }
            // Listeners are queued only while in progress; a finished future calls the new
            // listener once right away instead.
            if (state == State.IN_PROGRESS) {
                listeners.add(Pair.create(listener, executor));
            }
            // An intermediate result or a finished state triggers an immediate callback. So a
            // subscriber to an in-progress future that already holds a partial result gets
            // onNewResult now and again on later results.
            notify = hasResult() || isDone() || isCancelledAndDone();
        }
        if (notify) {
            dispatchCallback(listener, executor, hasFailed(), isCancelledAndDone());
        }
    }

    @Override
    public boolean isCancellable() {
        return false;
    }

    @Override
    public Map<String, Object> getExtras() {
        return extras;
    }

    @Override
    public synchronized float getProgress() {
        return progress;
    }

    /**
     * @return The result, or <code>null</code> if not present.
     */
    @Override
    public synchronized T getResult() {
        return result;
    }

    public synchronized boolean hasFailed() {
        return state == State.FAILURE;
    }

    public synchronized boolean isClosed() {
        return cancelled;
    }

    /**
     * Failure takes precedence over cancellation, which takes precedence over a new result. The
     * callback runs on the given executor, not on the calling thread.
     */
    public void dispatchCallback(final FutureCallback<T> callback, Executor executor, final boolean failed, final boolean cancelled) {
        Runnable command = new Runnable() {
            @Override
            public void run() {
                if (failed) {
                    callback.onFailure(ProgressFuture.this);
                } else if (cancelled) {
                    callback.onCancellation(ProgressFuture.this);
                } else {
                    callback.onNewResult(ProgressFuture.this);
                }
            }
        };
        defaultTag();
        executor.execute(command);
    }

    /**
     * Snapshots the failed and cancelled flags once so every listener in this pass gets the same
     * outcome.
     */
    public final void notifyListeners() {
        boolean failed = hasFailed();
        boolean cancelled = isCancelledAndDone();

        for (Pair<FutureCallback<T>, Executor> listener : listeners) {
            dispatchCallback(listener.first, listener.second, failed, cancelled);
        }
    }

    public void notifyProgress() {
        for (final Pair<FutureCallback<T>, Executor> listener : listeners) {
            final FutureCallback<T> callback = listener.first;
            listener.second.execute(new Runnable() {
                @Override
                public void run() {
                    callback.onProgressUpdate(ProgressFuture.this);
                }
            });
        }
    }

    public void setExtras(Map<String, Object> data) {
        this.extras = data;
    }

    public boolean setFailure(Throwable t) {
        return setFailureWithExtras(t, null);
    }

    public boolean setFailureWithExtras(Throwable t, Map<String, Object> data) {
        boolean success = tryFail(t, data);
        if (success) {
            notifyListeners();
        }
        return success;
    }

    public final synchronized boolean tryFail(Throwable t, Map<String, Object> data) {
        if (cancelled || state != State.IN_PROGRESS) {
            return false;
        }
        state = State.FAILURE;
        failure = t;
        extras = data;

        return true;
    }

    public boolean setProgress(float progress) {
        boolean success = tryProgress(progress);
        if (success) {
            notifyProgress();
        }
        return success;
    }

    /**
     * Progress may only stay the same or rise: 0.5 after 0.7 returns false, and listeners hear
     * nothing.
     */
    public final synchronized boolean tryProgress(float progress) {
        if (cancelled || state != State.IN_PROGRESS) {
            return false;
        }
        if (progress < this.progress) {
            return false;
        }
        this.progress = progress;
        return true;
    }

    /**
     * Extras are replaced even when the result is then rejected.
     */
    public boolean setResult(T result, boolean completed, Map<String, Object> data) {
        setExtras(data);
        boolean success = tryComplete(result, completed);
        if (success) {
            notifyListeners();
        }
        return success;
    }

    /**
     * A result rejected because the future is closed or finished goes to onResultDiscarded, and so
     * does a replaced earlier result; passing the same instance again discards nothing. The
     * discard runs in finally, after the lock is released.
     */
    public final boolean tryComplete(T result, boolean completed) {
        T old = null;
        try {
            synchronized (this) {
                if (cancelled || state != State.IN_PROGRESS) {
                    // The rejected result is discarded as well.
                    old = result;
                    return false;
                }
                // With completed false, the result is stored as intermediate and the state stays
                // IN_PROGRESS, so later results may still replace it.
                if (completed) {
                    state = State.SUCCESS;
                    progress = 1.0f;
                }
                if (this.result != result) {
                    old = this.result;
                    this.result = result;
                }
                return true;
            }
        } finally {
            if (old != null) {
                onResultDiscarded(old);
            }
        }
    }

    /**
     * True for a future that was closed before it finished; this selects onCancellation over
     * onNewResult.
     */
    public final synchronized boolean isCancelledAndDone() {
        return isClosed() && !isDone();
    }

    public enum State {
        IN_PROGRESS,
        SUCCESS,
        FAILURE,
    }

    public interface Tag {
    }
}
