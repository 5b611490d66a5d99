package com.walletconnect;

import java.util.concurrent.TimeUnit;

/**
 * A scheduler: where the work of an observable (BaseObservable) runs. Unsubscribing a worker drops the
 * tasks it has not run yet.
 */
public abstract class GasEstimate {

    public abstract Worker createWorker();

    public abstract static class Worker implements Subscription2 {

        public abstract Subscription2 schedule(RequestParams action);

        public abstract Subscription2 schedule(RequestParams action, long delayTime, TimeUnit unit);
    }
}
