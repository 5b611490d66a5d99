package com.walletconnect;

/**
 * A subscriber made of three callbacks: onNext for each item, onError for the error,
 * onCompleted for the completion.
 */
public final class x4<T> extends yg8<T> {
    public final s4<? super T> onNext;
    public final s4<Throwable> onError;
    public final RequestParams onCompleted;

    public x4(s4<? super T> onNext, s4<Throwable> onError, RequestParams onCompleted) {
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
