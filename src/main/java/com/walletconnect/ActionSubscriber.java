package com.walletconnect;

/**
 * A subscriber made of three callbacks: onNext for each item, onError for the error,
 * onCompleted for the completion.
 */
public final class ActionSubscriber<T> extends RxSubscriber<T> {
    public final Action1<? super T> onNext;
    public final Action1<Throwable> onError;
    public final RequestParams onCompleted;

    public ActionSubscriber(Action1<? super T> onNext, Action1<Throwable> onError, RequestParams onCompleted) {
        this.onNext = onNext;
        this.onError = onError;
        this.onCompleted = onCompleted;
    }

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
        onCompleted.call();
    }
}
