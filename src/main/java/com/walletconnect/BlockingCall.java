package com.walletconnect;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Blocks the calling thread until a source completes and returns the last item it emitted.
 *
 * @param <T>
 *            the type emitted by the source
 */
public final class BlockingCall<T> {

    public final ApiCall<? extends T> source;

    public static final Object sharedLock = new Object();
    public static final Object syncLock = new Object();
    public static final Object monitorLock = new Object();

    /**
     * Factory method that does the same as the constructor.
     */
    public static <T> BlockingCall<T> from(final ApiCall<? extends T> source) {
        return new BlockingCall<T>(source);
    }

    public BlockingCall(ApiCall<? extends T> source) {
        this.source = source;
    }

    /**
     * Blocks until toWaitOn completes or fails. Only the last onNext value is kept, and null is
     * returned if the source completes without emitting.
     */
    public final T subscribeAndAwait(ApiCall<? extends T> toWaitOn) {
        // Fresh latch and references per call, since the subscriber may still fire after it is unsubscribed
        final AtomicReference<T> data = new AtomicReference<T>();
        final AtomicReference<Throwable> exception = new AtomicReference<Throwable>();
        final CountDownLatch latch = new CountDownLatch(1);

        BlockingAwait.awaitLatch(latch, toWaitOn.subscribe(new Subscriber2<T>() {

            @Override
            public void onCompleted() {
                latch.countDown();
            }

            @Override
            public void onError(Throwable deliverMe) {
                exception.set(deliverMe);
                latch.countDown();
            }

            @Override
            public void onNext(T mayBeNull) {
                data.set(mayBeNull);
            }
        }));
        // A failure is rethrown after the wait, so any value seen before the error is discarded.
        if (exception.get() != null) {
            ErrorRethrow.rethrow(exception.get());
        }
        return data.get();
    }

    /**
     * Waits on the blocking form of the stored source.
     */
    public T c() {
        return subscribeAndAwait(source.forBlocking());
    }
}
