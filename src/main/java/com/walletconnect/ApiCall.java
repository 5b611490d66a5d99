package com.walletconnect;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.function.BiFunction;
import java.util.function.Consumer;
import java.util.function.Function;

/**
 * What the Retrofit interfaces return: a call that runs when it is subscribed. It is the
 * project's observable (BaseObservable, which holds the logic) under the name the network layer uses, with
 * the long names of its members (create, subscribeOn, observeOn, subscribe, toBlocking...).
 */
public class ApiCall<T> extends BaseObservable<T> {

    /** Runs the call for one subscriber. */
    public interface OnSubscribe<T> extends BaseObservable.a<T> {
        /** The app's calls under this name take the subscriber as a {@link Subscriber2}. */
        void call(Subscriber2<? super T> subscriber);

        @Override
        default void call(RxSubscriber<? super T> subscriber) {
            call((Subscriber2<? super T>) subscriber);
        }
    }

    /** OnSubscribe under the short name the network layer uses. */
    public interface a<T> extends OnSubscribe<T> {
    }

    /** Turns a downstream subscriber into the subscriber of the upstream call. */
    public interface Operator<R, T> extends BaseObservable.b<R, T> {
    }

    public ApiCall(BaseObservable.a<T> onSubscribe) {
        super(onSubscribe);
    }

    public static <T> ApiCall<T> f(BaseObservable.a<T> onSubscribe) {
        return new ApiCall<>(onSubscribe);
    }

    public static <T> ApiCall<T> create(BaseObservable.a<T> onSubscribe) {
        return f(onSubscribe);
    }

    /** The calls of another observable, as an ApiCall. */
    public static <T> ApiCall<T> from(BaseObservable<T> source) {
        if (source instanceof ApiCall) {
            return (ApiCall<T>) source;
        }
        return f(subscriber -> subscriber.add(source.G(subscriber)));
    }

    /** Emits value, then completes. */
    public static <T> ApiCall<T> just(T value) {
        return f(subscriber -> {
            if (!subscriber.isUnsubscribed()) {
                subscriber.onNext(value);
                subscriber.onCompleted();
            }
        });
    }

    /** Emits 0 after the delay, then completes. */
    public static ApiCall<Long> timer(long delay, TimeUnit unit) {
        return from(BaseObservable.interval(delay, delay, unit).J(1));
    }

    /** Emits 0, 1, 2... one each period, the first after one period. */
    public static ApiCall<Long> interval(long period, TimeUnit unit) {
        return from(BaseObservable.interval(period, period, unit));
    }

    /**
     * Subscribes to both calls and emits zipper's result of their first items; the first error
     * of either ends it.
     */
    public static <A, B, R> ApiCall<R> zip(BaseObservable<A> first, BaseObservable<B> second, BiFunction<? super A, ? super B, ? extends R> zipper) {
        return f(subscriber -> {
            Object[] items = new Object[2];
            boolean[] has = new boolean[2];
            boolean[] emitted = new boolean[1];
            Runnable emit = () -> {
                R result;
                synchronized (items) {
                    if (!has[0] || !has[1] || emitted[0] || subscriber.isUnsubscribed()) {
                        return;
                    }
                    emitted[0] = true;
                    result = zipper.apply((A) items[0], (B) items[1]);
                }
                subscriber.onNext(result);
                subscriber.onCompleted();
                subscriber.unsubscribe();
            };
            subscriber.add(first.G(new Forward<A>(subscriber, a -> {
                synchronized (items) {
                    items[0] = a;
                    has[0] = true;
                }
                emit.run();
            })));
            subscriber.add(second.G(new Forward<B>(subscriber, b -> {
                synchronized (items) {
                    items[1] = b;
                    has[1] = true;
                }
                emit.run();
            })));
        });
    }

    /** Emits mapper's result for each item. */
    public <R> ApiCall<R> map(Function<? super T, ? extends R> mapper) {
        return f(subscriber -> subscriber.add(G(new Subscriber2<T>() {
            @Override
            public void onNext(T t) {
                R result;
                try {
                    result = mapper.apply(t);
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

    @Override
    public ApiCall<T> I(GasEstimate scheduler) {
        return from(super.I(scheduler));
    }

    @Override
    public ApiCall<T> v(GasEstimate scheduler) {
        return from(super.v(scheduler));
    }

    @Override
    public ApiCall<T> g(Action1<? super T> action) {
        return from(super.g(action));
    }

    public ApiCall<T> doOnNext(Action1<? super T> action) {
        return g(action);
    }

    public ApiCall<T> subscribeOn(GasEstimate scheduler) {
        return from(I(scheduler));
    }

    public ApiCall<T> observeOn(GasEstimate scheduler) {
        return from(v(scheduler));
    }

    public <R> ApiCall<R> compose(BaseObservable.c<T, R> transformer) {
        return from(transformer.call(this));
    }

    /** Subscribes the subscriber and hands it back (it is the subscription). */
    public <S extends Subscriber2<? super T>> S subscribeWith(S subscriber) {
        G(subscriber);
        return subscriber;
    }

    public Subscription2 subscribe(Consumer<? super T> onNext, Consumer<Throwable> onError) {
        return subscribe(onNext, onError, () -> {
        });
    }

    /** Subscribes with actions for the items, the error and the completion. */
    public Subscription2 subscribe(Consumer<? super T> onNext, Consumer<Throwable> onError, Runnable onCompleted) {
        return G(new Subscriber2<T>() {
            @Override
            public void onNext(T t) {
                onNext.accept(t);
            }

            @Override
            public void onError(Throwable e) {
                onError.accept(e);
            }

            @Override
            public void onCompleted() {
                onCompleted.run();
            }
        });
    }

    /** The call as du (the blocking form) subscribes to it and waits. */
    public ApiCall<T> forBlocking() {
        return this;
    }

    /** Runs the call on the calling thread and waits for its first item. */
    public Blocking<T> toBlocking() {
        return new Blocking<>(this);
    }

    /** The same as toBlocking: blockingGet() runs the call and returns its first item. */
    public Blocking<T> toSingle() {
        return toBlocking();
    }

    /** The same as toBlocking: execute() runs the call and returns its first item. */
    public Blocking<T> newCall() {
        return toBlocking();
    }

    /** Waits for the first item of a call; its error is thrown. */
    public static class Blocking<T> {
        public final BaseObservable<T> source;

        public Blocking(BaseObservable<T> source) {
            this.source = source;
        }

        public T first() {
            CountDownLatch done = new CountDownLatch(1);
            Object[] result = new Object[1];
            Throwable[] error = new Throwable[1];
            Subscription2 subscription = source.G(new Subscriber2<T>() {
                @Override
                public void onNext(T t) {
                    if (done.getCount() > 0) {
                        result[0] = t;
                        done.countDown();
                        unsubscribe();
                    }
                }

                @Override
                public void onError(Throwable e) {
                    error[0] = e;
                    done.countDown();
                }

                @Override
                public void onCompleted() {
                    if (done.getCount() > 0) {
                        error[0] = new java.util.NoSuchElementException("Sequence contains no elements");
                        done.countDown();
                    }
                }
            });
            try {
                done.await();
            } catch (InterruptedException e) {
                subscription.unsubscribe();
                Thread.currentThread().interrupt();
                throw new RuntimeException(e);
            }
            if (error[0] != null) {
                throw error[0] instanceof RuntimeException ? (RuntimeException) error[0] : new RuntimeException(error[0]);
            }
            return (T) result[0];
        }

        public T c() {
            return first();
        }

        public T execute() {
            return first();
        }

        public T blockingGet() {
            return first();
        }
    }

    /** Passes items to onItem and errors to the downstream subscriber. */
    static class Forward<T> extends Subscriber2<T> {
        final Subscriber2<?> downstream;
        final Consumer<T> onItem;

        Forward(Subscriber2<?> downstream, Consumer<T> onItem) {
            this.downstream = downstream;
            this.onItem = onItem;
        }

        @Override
        public void onNext(T t) {
            onItem.accept(t);
        }

        @Override
        public void onError(Throwable e) {
            downstream.onError(e);
        }

        @Override
        public void onCompleted() {
        }
    }
}
