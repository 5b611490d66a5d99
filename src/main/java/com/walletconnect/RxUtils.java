package com.walletconnect;

import java.util.concurrent.TimeUnit;

public class RxUtils {
    /**
     * Both subscriber factories below use this, so their errors are only logged.
     */
    public static s4<Throwable> errorConsumer = throwable -> RxUtils.logError(throwable);

    // Emits countTime down to 0, one value per second, then completes.
    public static yu5<Integer> countdown(int time) {
        // Negative input is clamped to 0, so countTime + 1 is at least 1.
        if (time < 0) time = 0;
        final int countTime = time;
        return yu5.m(0L, 1L, TimeUnit.SECONDS)
                .v(wb.b())
                .r(increaseTime -> countTime - increaseTime.intValue())
                .J(countTime + 1);
    }

    /**
     * With time 10 and elapsed 3 the result is 7. It goes below 0 once elapsed passes time. A null
     * elapsed throws NullPointerException.
     */
    public static Integer remainingTime(int time, Long elapsed) {
        return time - elapsed.intValue();
    }

    public static void logError(Throwable throwable) {
        Logger.log("rx发生error===" + throwable.toString());
    }

    public static yu5 applyIoToMain(yu5 observable) {
        return observable.I(kn7.c())
                .v(wb.b());
    }

    public static <T> yg8<T> createErrorSubscriber() {
        return new x4<>(y4.a(), errorConsumer, y4.a());
    }

    public static <T> yu5.c<T, T> ioToMainTransformer() {
        return RxUtils::applyIoToMain;
    }

    public static <T> yg8<T> createSubscriber(s4<? super T> onNext) {
        return new x4<>(onNext, errorConsumer, y4.a());
    }

    /** A subscriber for subscribeWith: onNext gets the items, errors are only logged. */
    public static <T> yg8<T> toObserver(s4<? super T> onNext) {
        return createSubscriber(onNext);
    }
}
