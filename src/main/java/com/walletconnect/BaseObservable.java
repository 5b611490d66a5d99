package com.walletconnect;

import java.util.ArrayList;
import java.util.List;
import java.util.Queue;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicLong;

/**
 * An observable: a source of items that starts when a subscriber subscribes (G, E), then sends
 * it items, and ends with a completion or an error. The operators return new observables:
 * subscribeOn (I) starts the source on a scheduler, observeOn (v) delivers its events there in
 * order, map (r), take (J), compose (c); K() waits for the result on the calling thread. The
 * statics build sources: create (f), just (p), interval (m, o), zip (P, R, Q).
 */
public class BaseObservable<T> {

    /** Starts the source for one subscriber. */
    public interface a<T> {
        void call(RxSubscriber<? super T> subscriber);
    }

    /** Turns a downstream subscriber into the subscriber of the upstream source. */
    public interface b<R, T> {
        Subscriber2<? super T> call(Subscriber2<? super R> subscriber);
    }

    /** Builds one observable from another. */
    public interface c<T, R> {
        BaseObservable<R> call(BaseObservable<T> source);
    }

    /** Combines the first items of four sources. */
    public interface d<T1, T2, T3, T4, R> {
        R call(T1 t1, T2 t2, T3 t3, T4 t4);
    }

    public final a<T> onSubscribe;

    public BaseObservable(a<T> onSubscribe) {
        this.onSubscribe = onSubscribe;
    }

    public static <T> BaseObservable<T> create(a<T> onSubscribe) {
        return new BaseObservable<>(onSubscribe);
    }

    public static <T> BaseObservable<T> just(final T value) {
        return create(subscriber -> {
            if (!subscriber.isUnsubscribed()) {
                subscriber.onNext(value);
                subscriber.onCompleted();
            }
        });
    }

    /** Emits 0, 1, 2... on the io scheduler: the first after initialDelay, then one each period. */
    public static BaseObservable<Long> interval(final long initialDelay, final long period, final TimeUnit unit) {
        return create(subscriber -> {
            final GasEstimate.Worker worker = IoScheduler.io().createWorker();
            subscriber.add(worker);
            final AtomicLong count = new AtomicLong();
            worker.schedule(new RequestParams() {
                @Override
                public void call() {
                    if (subscriber.isUnsubscribed()) {
                        return;
                    }
                    subscriber.onNext(count.getAndIncrement());
                    worker.schedule(this, period, unit);
                }
            }, initialDelay, unit);
        });
    }

    public static BaseObservable<Long> interval(long period, TimeUnit unit) {
        return interval(period, period, unit);
    }

    public static <T1, T2, R> BaseObservable<R> zipFirst(BaseObservable<? extends T1> first, BaseObservable<? extends T2> second, final Func2<? super T1, ? super T2, ? extends R> zipper) {
        List<BaseObservable<?>> sources = new ArrayList<>();
        sources.add(first);
        sources.add(second);
        return zipFirst(sources, args -> zipper.a((T1) args[0], (T2) args[1]));
    }

    public static <T1, T2, T3, T4, R> BaseObservable<R> zipFirst(BaseObservable<? extends T1> first, BaseObservable<? extends T2> second, BaseObservable<? extends T3> third,
                                               BaseObservable<? extends T4> fourth, final d<? super T1, ? super T2, ? super T3, ? super T4, ? extends R> zipper) {
        List<BaseObservable<?>> sources = new ArrayList<>();
        sources.add(first);
        sources.add(second);
        sources.add(third);
        sources.add(fourth);
        return zipFirst(sources, args -> zipper.call((T1) args[0], (T2) args[1], (T3) args[2], (T4) args[3]));
    }

    /**
     * Subscribes to every source and emits zipper's result of their first items, then completes.
     * The first error of any source ends it; so does a source that completes without an item.
     */
    public static <R> BaseObservable<R> zipFirst(final List<? extends BaseObservable<?>> sources, final FuncN<? extends R> zipper) {
        return create(subscriber -> {
            final int n = sources.size();
            final Object[] items = new Object[n];
            final AtomicInteger left = new AtomicInteger(n);
            final boolean[] has = new boolean[n];
            for (int i = 0; i < n; i++) {
                final int index = i;
                subscriber.add(((BaseObservable<Object>) sources.get(i)).G(new Subscriber2<Object>() {
                    @Override
                    public void onNext(Object item) {
                        synchronized (items) {
                            if (has[index]) {
                                return;
                            }
                            has[index] = true;
                            items[index] = item;
                        }
                        unsubscribe();
                        if (left.decrementAndGet() == 0 && !subscriber.isUnsubscribed()) {
                            R result;
                            try {
                                result = zipper.call(items);
                            } catch (RuntimeException e) {
                                subscriber.onError(e);
                                return;
                            }
                            subscriber.onNext(result);
                            subscriber.onCompleted();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        subscriber.onError(e);
                        subscriber.unsubscribe();
                    }

                    @Override
                    public void onCompleted() {
                        synchronized (items) {
                            if (has[index]) {
                                return;
                            }
                        }
                        subscriber.onCompleted();
                        subscriber.unsubscribe();
                    }
                }));
            }
        });
    }

    /** Subscribes; returns the subscription that cancels it. */
    public final RunningSubscription G(final Subscriber2<? super T> subscriber) {
        final RxSubscriber<? super T> s = subscriber instanceof RxSubscriber ? (RxSubscriber<? super T>) subscriber : new Relay<>(subscriber);
        s.onStart();
        try {
            onSubscribe.call(s);
        } catch (RuntimeException e) {
            if (!s.isUnsubscribed()) {
                s.onError(e);
            }
        }
        return new RunningSubscription() {
            @Override
            public void unsubscribe() {
                s.unsubscribe();
            }

            @Override
            public boolean isUnsubscribed() {
                return s.isUnsubscribed();
            }
        };
    }

    /** G under the long name. */
    public Subscription2 subscribe(Subscriber2<? super T> subscriber) {
        return G(subscriber);
    }

    /** Subscribes with one action for the items and one for the error. */
    public final RunningSubscription E(final Action1<? super T> onNext, final Action1<Throwable> onError) {
        return G(new RxSubscriber<T>() {
            @Override
            public void onNext(T t) {
                onNext.call(t);
            }

            @Override
            public void onError(Throwable e) {
                onError.call(e);
            }

            @Override
            public void onCompleted() {
            }
        });
    }

    /** Starts the source on a worker of scheduler. */
    public BaseObservable<T> I(final GasEstimate scheduler) {
        return create(subscriber -> {
            GasEstimate.Worker worker = scheduler.createWorker();
            subscriber.add(worker);
            worker.schedule(() -> G(subscriber));
        });
    }

    /** Delivers every event on scheduler, one at a time, in the order they came. */
    public BaseObservable<T> v(final GasEstimate scheduler) {
        return create(subscriber -> {
            final GasEstimate.Worker worker = scheduler.createWorker();
            subscriber.add(worker);
            final Queue<RequestParams> events = new ConcurrentLinkedQueue<>();
            final AtomicInteger pending = new AtomicInteger();
            final RequestParams drain = () -> {
                do {
                    RequestParams event = events.poll();
                    if (event != null && !subscriber.isUnsubscribed()) {
                        event.call();
                    }
                } while (pending.decrementAndGet() > 0);
            };
            subscriber.add(G(new Subscriber2<T>() {
                void post(RequestParams event) {
                    events.offer(event);
                    if (pending.getAndIncrement() == 0) {
                        worker.schedule(drain);
                    }
                }

                @Override
                public void onNext(T t) {
                    post(() -> subscriber.onNext(t));
                }

                @Override
                public void onError(Throwable e) {
                    post(() -> subscriber.onError(e));
                }

                @Override
                public void onCompleted() {
                    post(subscriber::onCompleted);
                }
            }));
        });
    }

    /** Cancels the upstream subscription on a worker of scheduler instead of the cancelling thread. */
    public BaseObservable<T> O(final GasEstimate scheduler) {
        return create(subscriber -> {
            final RunningSubscription upstream = G(new Subscriber2<T>() {
                @Override
                public void onNext(T t) {
                    subscriber.onNext(t);
                }

                @Override
                public void onError(Throwable e) {
                    subscriber.onError(e);
                }

                @Override
                public void onCompleted() {
                    subscriber.onCompleted();
                }
            });
            subscriber.add(new Subscription2() {
                @Override
                public void unsubscribe() {
                    final GasEstimate.Worker worker = scheduler.createWorker();
                    worker.schedule(() -> {
                        upstream.unsubscribe();
                        worker.unsubscribe();
                    });
                }

                @Override
                public boolean isUnsubscribed() {
                    return upstream.isUnsubscribed();
                }
            });
        });
    }

    /** Runs action on each item before it goes on; an action that throws ends the call with that error. */
    public BaseObservable<T> g(final Action1<? super T> action) {
        return r(t -> {
            action.call(t);
            return t;
        });
    }

    public final <R> BaseObservable<R> r(final Func1<? super T, ? extends R> mapper) {
        return create(subscriber -> subscriber.add(G(new Subscriber2<T>() {
            @Override
            public void onNext(T t) {
                R result;
                try {
                    result = mapper.call(t);
                } catch (RuntimeException e) {
                    unsubscribe();
                    subscriber.onError(e);
                    return;
                }
                subscriber.onNext(result);
            }

            @Override
            public void onError(Throwable e) {
                subscriber.onError(e);
            }

            @Override
            public void onCompleted() {
                subscriber.onCompleted();
            }
        })));
    }

    /** The first count items, then completes. */
    public final BaseObservable<T> J(final int count) {
        return create(subscriber -> {
            if (count <= 0) {
                subscriber.onCompleted();
                return;
            }
            final AtomicInteger seen = new AtomicInteger();
            subscriber.add(G(new Subscriber2<T>() {
                @Override
                public void onNext(T t) {
                    int n = seen.incrementAndGet();
                    if (n > count) {
                        return;
                    }
                    subscriber.onNext(t);
                    if (n == count) {
                        unsubscribe();
                        subscriber.onCompleted();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    subscriber.onError(e);
                }

                @Override
                public void onCompleted() {
                    if (seen.get() < count) {
                        subscriber.onCompleted();
                    }
                }
            }));
        });
    }

    public final <R> BaseObservable<R> c(c<T, R> transformer) {
        return transformer.call(this);
    }

    /** Waits on the calling thread: c() of the result returns the last item. */
    public final BlockingCall<T> K() {
        return BlockingCall.from(ApiCall.from(this));
    }

    /** Hands another subscriber's events to a RxSubscriber, so the source sees one subscriber type. */
    static final class Relay<T> extends RxSubscriber<T> {
        final Subscriber2<? super T> actual;

        Relay(Subscriber2<? super T> actual) {
            this.actual = actual;
            actual.add(this);
        }

        @Override
        public void onStart() {
            actual.onStart();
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
