/*
 * Subscribing wraps the child in a FilterSubscriber, adds it to the child so that unsubscribing
 * the child also cancels the wrapper, and then subscribes the wrapper to the source. The wrapper
 * passes the source's producer on to the child, so downstream requests go straight upstream. A
 * predicate that throws unsubscribes from the source and sends a single error that carries the
 * offending value.
 */
package com.walletconnect;

/**
 * Passes on only the items that the predicate accepts; for a rejected item one more is requested.
 */
public final class FilterOperator<T> implements Observable.OnSubscribe<T> {
    public final Observable<T> source;
    public final Func1<? super T, Boolean> predicate;

    public FilterOperator(Observable<T> source, Func1<? super T, Boolean> predicate) {
        this.source = source;
        this.predicate = predicate;
    }


    @Override
    public void call(Subscriber2<? super T> child) {
        final FilterSubscriber<T> parent = new FilterSubscriber<T>(child, predicate);
        child.add(parent);
        source.unsafeSubscribe(parent);
    }

    public static final class FilterSubscriber<T> extends Subscriber2<T> {
        public final Subscriber2<? super T> child;
        public final Func1<? super T, Boolean> predicate;
        /**
         * Set once an error has been passed downstream. After that, further errors go to
         * RxJavaPlugins and a completion is no longer forwarded.
         */
        public boolean done;

        public FilterSubscriber(Subscriber2<? super T> child, Func1<? super T, Boolean> predicate) {
            this.child = child;
            this.predicate = predicate;

            /* 父类中的函数 */
            request(0);
        }

        @Override
        public void onCompleted() {
            if (!done) {
                child.onCompleted();
            }
        }

        @Override
        public void onError(Throwable e) {
            if (done) {
                RxJavaPlugins.handleError(e);
            }
            else {
                done = true;

                child.onError(e);
            }
        }

        @Override
        public void onNext(T t) {
            boolean result;
            try {
                result = predicate.call(t);
            } catch (Throwable e) {
                // Fatal throwables are rethrown here instead of being sent downstream as an error.
                Exceptions.throwIfFatal(e);
                unsubscribe();
                onError(OnErrorThrowable.addValueAsLastCause(e, t));
                return;
            }
            if (result) {
                child.onNext(t);
            } else {
                request(1);
            }
        }

        @Override
        public void setProducer(Producer producer) {
            // Sharing the producer lets the child's requests drive the source, and the request(1)
            // for a rejected item goes to that same producer.
            super.setProducer(producer);
            child.setProducer(producer);
        }

    }
}
