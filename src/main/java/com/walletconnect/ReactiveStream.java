/*
 * Stream contract in which filter, map and flatMap each return a new ReactiveStream. The other
 * operations, forEach, toOptional, collect, anyMatch and subscribe, give back nothing, a value, an
 * OptionalValue or a StreamSubscription instead of another stream.
 */
package com.walletconnect;

public interface ReactiveStream<T> extends ReactiveSource<T, ReactiveStream<T>> {

    void forEach(Consumer<? super T> pForEach);

    OptionalValue<T> toOptional();

    ReactiveStream<T> filter(ElementPredicate<? super T> pPredicate);

    <R> ReactiveStream<R> map(ElementMapper<? super T, ? extends R> pMapper);

    <R> ReactiveStream<R> flatMap(ElementMapper<? super T, ? extends ReactiveStream<? extends R>> pMapper);

    <R, A> R collect(ElementCollector<? super T, A, R> pCollector);

    boolean anyMatch(ElementPredicate<? super T> pPredicate);

    StreamSubscription subscribe(StreamSubscriber<? super T> pStreamConsumer);

    /** The calls' first results paired by zipper (ApiCall.zip): the vault screen loads depth and markets together. */
    static <A, B, R> ApiCall<R> zip(BaseObservable<A> first, BaseObservable<B> second, java.util.function.BiFunction<? super A, ? super B, ? extends R> zipper) {
        // Because this method is static, it is called on the interface itself, and it returns an
        // ApiCall rather than a ReactiveStream.
        return ApiCall.zip(first, second, zipper);
    }
}
