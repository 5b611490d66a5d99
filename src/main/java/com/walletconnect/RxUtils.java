/*
 * Gathers small helpers for reactive streams: a countdown source, scheduler switching, and
 * subscribers whose errors are handled by a shared consumer. Every subscriber built here receives
 * errorConsumer, which passes the throwable to logError.
 */
package com.walletconnect;

import java.util.concurrent.TimeUnit;

public class RxUtils {
    /**
     * Public and mutable; subscribers built afterwards read whatever consumer is stored here when
     * they are created.
     */
    public static Action1<Throwable> errorConsumer = throwable -> RxUtils.logError(throwable);

    // Emits countTime down to 0, one value per second, then completes.
    public static BaseObservable<Integer> countdown(int time) {
        // Negative input is clamped, so countdown(-5) behaves like countdown(0).
        if (time < 0) time = 0;
        final int countTime = time;
        // Each tick value is subtracted from countTime; for time 3, ticks 0, 1, 2, 3 map to 3, 2,
        // 1, 0, and countTime + 1 is that count of four values.
        return BaseObservable.interval(0L, 1L, TimeUnit.SECONDS)
                .v(SchedulerProvider.getScheduler())
                .r(increaseTime -> countTime - increaseTime.intValue())
                .J(countTime + 1);
    }

    /**
     * Subtracts elapsed from time, so remainingTime(10, 3L) gives 7; a null elapsed throws
     * NullPointerException when intValue is called.
     */
    public static Integer remainingTime(int time, Long elapsed) {
        return time - elapsed.intValue();
    }

    /**
     * Only the throwable's toString is logged, not its stack trace.
     */
    public static void logError(Throwable throwable) {
        Logger.log("rx发生error===" + throwable.toString());
    }

    /**
     * Takes and returns a raw BaseObservable, so type information is lost unless a caller casts.
     */
    public static BaseObservable applyIoToMain(BaseObservable observable) {
        return observable.I(IoScheduler.io())
                .v(SchedulerProvider.getScheduler());
    }

    /**
     * Only the error callback does anything specific here; the next and completion callbacks come
     * from NoOpCallbacks.empty().
     */
    public static <T> RxSubscriber<T> createErrorSubscriber() {
        return new ActionSubscriber<>(NoOpCallbacks.empty(), errorConsumer, NoOpCallbacks.empty());
    }

    /**
     * The method reference turns applyIoToMain into a transformer so the same scheduler pair can
     * be applied to any stream.
     */
    public static <T> BaseObservable.c<T, T> ioToMainTransformer() {
        return RxUtils::applyIoToMain;
    }

    /**
     * onNext receives each item, while errors go to errorConsumer and completion to an empty
     * callback.
     */
    public static <T> RxSubscriber<T> createSubscriber(Action1<? super T> onNext) {
        return new ActionSubscriber<>(onNext, errorConsumer, NoOpCallbacks.empty());
    }

    /** A subscriber for subscribeWith: onNext gets the items, errors are only logged. */
    public static <T> RxSubscriber<T> toObserver(Action1<? super T> onNext) {
        return createSubscriber(onNext);
    }
}
