package com.walletconnect;

/**
 * The observable under its readable name; the work is done by BaseObservable. Adds filter (i), subscribe
 * with one action (D, onResult) and subscribeWith.
 */
public class Observable<T> extends BaseObservable<T> {

    public Observable(a<T> onSubscribe) {
        super(onSubscribe);
    }

    public static <T> Observable<T> create(a<T> onSubscribe) {
        return new Observable<>(onSubscribe);
    }

    /** Passes on only the items the predicate accepts. */
    public final Observable<T> i(final Func1<? super T, Boolean> predicate) {
        return create(subscriber -> subscriber.add(G(new Subscriber2<T>() {
            @Override
            public void onNext(T t) {
                boolean pass;
                try {
                    pass = predicate.call(t);
                } catch (RuntimeException e) {
                    unsubscribe();
                    subscriber.onError(e);
                    return;
                }
                if (pass) {
                    subscriber.onNext(t);
                }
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

    /** Subscribes with one action for the items. */
    public final RunningSubscription D(final Action1<? super T> onNext) {
        return G(RxUtils.createSubscriber(onNext));
    }

    public final RunningSubscription onResult(final Action1<? super T> onNext) {
        return D(onNext);
    }

    /** Subscribes the subscriber and hands it back (it is the subscription). */
    public final <S extends Subscriber2<? super T>> S subscribeWith(S subscriber) {
        G(subscriber);
        return subscriber;
    }
}
