/*
 * Turns a stream into one Boolean: the first item the predicate accepts yields !inverse and
 * cancels upstream; on completion without a match it yields false if items came and inverse if
 * none did. Errors reach the child only before a result is fixed.
 */
package com.walletconnect;

public final class OperatorAny<T> implements BaseObservable.b<Boolean, T> {

    public final Func1<? super T, Boolean> predicate;
    public final boolean inverse;

    public OperatorAny(Func1<? super T, Boolean> predicate, boolean inverse) {
        this.predicate = predicate;
        this.inverse = inverse;
    }

    @Override
    public Subscriber2<? super T> call(final Subscriber2<? super Boolean> child) {
        // The producer holds the single result until the child requests it.
        final SingleDelayedProducer<Boolean> producer = new SingleDelayedProducer<Boolean>(child);
        Subscriber2<T> parent = new Subscriber2<T>() {

            boolean done;

            @Override
            public void onNext(final T t) {
                if (done) {
                    return;
                }
                // keeps track of any data arriving
                hasItem = true;
                boolean b;
                try {
                    b = predicate.call(t);
                } catch (Throwable e) {
                    // A predicate failure goes to throwOrReport along with the item, and that item
                    // is dropped.
                    SubscriberErrors.throwOrReport(e, this, t);
                    return;
                }
                if (b) {
                    done = true;
                    producer.setValue(!inverse);
                    unsubscribe();
                }
            }

            @Override
            public void onError(Throwable e) {
                if (!done) {
                    done = true;
                    child.onError(e);
                } else {
                    // Once a result is fixed, a late error cannot reach the child and goes to the
                    // undeliverable handler.
                    UndeliverableErrorHandler.onUndeliverable(e);
                }
            }

            @Override
            public void onCompleted() {
                if (!done) {
                    done = true;
                    if (hasItem) {
                        producer.setValue(false);
                    } else {
                        //with no items the predicate has returned false for each item
                        producer.setValue(inverse);
                    }
                }
            }

            boolean hasItem;

        };
        // Adding parent to child means unsubscribing the child also stops the upstream.
        child.add(parent);
        child.setProducer(producer);
        return parent;
    }

}
