/*
 * Wraps each downstream subscriber in one that forwards every event unchanged. It also registers
 * on the downstream an action that, when run, unsubscribes the wrapper on a new worker from the
 * given scheduler. The worker unsubscribes itself right after, so each run uses its own worker.
 */
package com.walletconnect;

public class SubscribeOnOperator<T> implements ApiCall.Operator<T, T> {
    public final GasEstimate scheduler;

    public SubscribeOnOperator(GasEstimate scheduler) {
        this.scheduler = scheduler;
    }

    @Override
    public Subscriber2<? super T> call(final Subscriber2<? super T> actual) {
        final ScheduledSubscriber<T> subscriber = new ScheduledSubscriber<>(actual);
        // unsubscribes the forwarding subscriber on a worker of the scheduler
        actual.add(ActionSubscriptions.create(new RequestParams() {
            @Override
            public void call() {
                final GasEstimate.Worker w = scheduler.createWorker();
                w.schedule(new RequestParams() {
                    @Override
                    public void call() {
                        subscriber.unsubscribe();
                        w.unsubscribe();
                    }
                });
            }
        }));
        return subscriber;
    }

    /**
     * Only this subscriber's unsubscription goes through the scheduler; its events pass straight
     * through.
     */
    static final class ScheduledSubscriber<T> extends Subscriber2<T> {
        final Subscriber2<? super T> actual;

        public ScheduledSubscriber(Subscriber2<? super T> actual) {
            this.actual = actual;
        }

        @Override
        public void onNext(T t) {
            actual.onNext(t);
        }

        @Override
        public void onError(Throwable e) {
            actual.onError(e);
        }

        @Override
        public void onCompleted() {
            actual.onCompleted();
        }
    }
}
