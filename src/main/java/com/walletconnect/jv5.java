/*
 * Passes events from a source to the downstream Observer2 until it is disposed. Disposal of the
 * upstream is handed to the scheduler through scheduler.c instead of being done directly. The
 * AtomicBoolean state of the wrapper is shared by dispose and every signal method, and once it is
 * set, onNext and onComplete are dropped.
 */
package com.walletconnect;

import java.util.concurrent.atomic.AtomicBoolean;
import io.reactivex.disposables.Disposable;

/**
 * Passes all events through and disposes the upstream on the given scheduler.
 *
 * @param <T> the value type
 */
public final class jv5<T> extends AbstractObservable<T, T> {
    public final fn7 scheduler;

    public jv5(final hv5<T> source,
               final fn7 scheduler) {
        super(source);
        this.scheduler = scheduler;
    }

    @Override
    public void subscribeActual(final Observer2<? super T> observer) {
        // Each subscription gets its own wrapper, so the disposed flag is never shared between
        // subscribers.
        source.a(new a<T>(observer, scheduler));
    }

    /**
     * The inherited boolean is the disposed flag: false while active, true once dispose has run.
     */
    public static final class a<T> extends AtomicBoolean
        implements Observer2<T>, Disposable {

        private static final long serialVersionUID = 1015244841293359600L;

        Disposable upstream;
        final Observer2<? super T> downstream;
        final fn7 scheduler;

        public a(final Observer2<? super T> downstream,
                 final fn7 scheduler) {
            this.downstream = downstream;
            this.scheduler = scheduler;
        }

        /**
         * Disposes the upstream on the scheduler, only once.
         */
        @Override
        public void dispose() {
            // compareAndSet lets only the first dispose call schedule a DisposeTask, so repeated
            // calls do nothing.
            if (compareAndSet(false, true)) {
                scheduler.c(new DisposeTask());
            }
        }

        @Override
        public boolean isDisposed() {
            return get();
        }

        @Override
        public void onComplete() {
            if (!get()) {
                downstream.onComplete();
            }
        }

        /**
         * Errors after disposal go to the global error handler.
         *
         * @param e Throwable instance to be handled.
         */
        @Override
        public void onError(final Throwable e) {
            // After disposal the downstream no longer hears the error, so it goes to
            // RxJavaPlugins2.onError instead.
            if (get()) {
                RxJavaPlugins2.onError(e);
            } else {
                downstream.onError(e);
            }
        }

        @Override
        public void onNext(final T t) {
            if (!get()) {
                downstream.onNext(t);
            }
        }

        @Override
        public void onSubscribe(final Disposable s) {
            // The upstream is stored only when DisposableFields.validate accepts s. The downstream
            // then receives this wrapper as its Disposable, so its disposal goes through dispose
            // above.
            if (DisposableFields.validate(this.upstream, s)) {
                this.upstream = s;
                downstream.onSubscribe(this);
            }
        }

        public final class DisposeTask implements Runnable {

            @Override
            public void run() {
                // Runs as the task that dispose schedules. It uses the upstream that onSubscribe
                // stored.
                upstream.dispose();
            }
        }
    }
}
