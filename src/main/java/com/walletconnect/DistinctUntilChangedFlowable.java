/*
 * Drops each item whose key, produced by keySelector, is judged equal by comparer to the key of
 * the item just before it, and passes the rest downstream. subscribeActual chooses one of two
 * subscriber classes depending on whether the downstream is a ConditionalSubscriber. Both classes
 * keep the previous key in lastKey, and hasLastKey lets the first item through without calling
 * comparer. Items are either pushed through onNext and tryOnNext or, once fusion is established,
 * pulled through poll, which applies the same filter in a loop. For keys A, A, B, A the output is
 * the first A, then B, then the last A.
 */
package com.walletconnect;

import org.reactivestreams.Subscriber;
import io.reactivex.Flowable;

public final class DistinctUntilChangedFlowable<T, K> extends SourceFlowable<T, T> {
    public final BiPredicate<? super K, ? super K> comparer;
    public final Function<? super T, K> keySelector;

    public DistinctUntilChangedFlowable(Flowable<T> source, Function<? super T, K> keySelector, BiPredicate<? super K, ? super K> comparer) {
        super(source);
        this.keySelector = keySelector;
        this.comparer = comparer;
    }

    /**
     * A ConditionalSubscriber downstream gets the conditional wrapper so that its own tryOnNext
     * result can be returned in the fused path, and any other subscriber gets the plain wrapper.
     */
    @Override
    public void subscribeActual(Subscriber<? super T> subscriber) {
        if (subscriber instanceof ConditionalSubscriber) {
            this.source.subscribe(new ConditionalDistinctSubscriber<>((ConditionalSubscriber<? super T>) subscriber, this.keySelector, this.comparer));
        } else {
            this.source.subscribe(new DistinctSubscriber<>(subscriber, this.keySelector, this.comparer));
        }
    }

    /**
     * Wraps a plain Subscriber and implements ConditionalSubscriber, so tryOnNext reports whether
     * an item was emitted (true) or dropped (false).
     */
    public static final class DistinctSubscriber<T, K> extends FuseableSubscriber<T, T> implements ConditionalSubscriber<T> {
        public final BiPredicate<? super K, ? super K> comparer;
        /**
         * False until the first key is stored; while it is false no comparison is made and the
         * item is emitted.
         */
        public boolean hasLastKey;
        public K lastKey;
        public final Function<? super T, K> keySelector;

        public DistinctSubscriber(Subscriber<? super T> subscriber, Function<? super T, K> keySelector, BiPredicate<? super K, ? super K> comparer) {
            super(subscriber);
            this.keySelector = keySelector;
            this.comparer = comparer;
        }

        @Override
        public void onNext(T t) {
            // A dropped item used up one unit of demand without reaching downstream, so one more
            // item is requested from upstream to replace it.
            if (!tryOnNext(t)) {
                this.subscription.request(1L);
            }
        }

        @Override
        public boolean tryOnNext(T t) {
            if (this.done) {
                return false;
            }
            // With a non-zero sourceMode items are forwarded untouched, because the distinct
            // filtering is then done in poll.
            if (this.sourceMode != 0) {
                this.downstream.onNext(t);
                return true;
            }
            try {
                K apply = this.keySelector.apply(t);
                if (this.hasLastKey) {
                    // comparer is called as (previous key, current key), and lastKey is updated
                    // even when the item is dropped. With a non-transitive comparer such as
                    // "differ by less than 2", keys 1, 2, 3 emit only 1, because 2 is compared
                    // with 1 and 3 is compared with 2.
                    boolean test = this.comparer.test(this.lastKey, apply);
                    this.lastKey = apply;
                    if (test) {
                        return false;
                    }
                } else {
                    this.hasLastKey = true;
                    this.lastKey = apply;
                }
            } catch (Throwable th) {
                // An exception from keySelector or comparer ends the stream through fail, and true
                // is returned so that onNext does not request a replacement.
                fail(th);
                return true;
            }
            this.downstream.onNext(t);
            return true;
        }

        /**
         * Polls the fused queue until an item passes the filter or the queue returns null;
         * exceptions from keySelector or comparer propagate to the caller instead of going through
         * fail.
         */
        @Override
        public T poll() throws Exception {
            while (true) {
                T poll = this.queueSubscription.poll();
                if (poll == null) {
                    return null;
                }
                K apply = this.keySelector.apply(poll);
                if (!this.hasLastKey) {
                    this.hasLastKey = true;
                    this.lastKey = apply;
                    return poll;
                } else if (this.comparer.test(this.lastKey, apply)) {
                    this.lastKey = apply;
                    // For any sourceMode other than 1, a dropped item is replaced by requesting
                    // one more item from upstream.
                    if (this.sourceMode != 1) {
                        this.subscription.request(1L);
                    }
                } else {
                    this.lastKey = apply;
                    return poll;
                }
            }
        }

        @Override
        public int requestFusion(int i) {
            return establishFusion(i);
        }
    }

    /**
     * Applies the same filtering as DistinctSubscriber when the downstream is a
     * ConditionalSubscriber.
     */
    public static final class ConditionalDistinctSubscriber<T, K> extends ConditionalFuseableSubscriber<T, T> {
        public final BiPredicate<? super K, ? super K> comparer;
        public boolean hasLastKey;
        public K lastKey;
        public final Function<? super T, K> keySelector;

        public ConditionalDistinctSubscriber(ConditionalSubscriber<? super T> conditionalSubscriber, Function<? super T, K> keySelector, BiPredicate<? super K, ? super K> comparer) {
            super(conditionalSubscriber);
            this.keySelector = keySelector;
            this.comparer = comparer;
        }

        @Override
        public void onNext(T t) {
            if (!tryOnNext(t)) {
                this.subscription.request(1L);
            }
        }

        @Override
        public boolean tryOnNext(T t) {
            if (this.done) {
                return false;
            }
            if (this.sourceMode != 0) {
                // In the fused case the downstream's own tryOnNext result is returned, so an item
                // the downstream rejects also makes onNext request a replacement.
                return this.downstream.tryOnNext(t);
            }
            try {
                K apply = this.keySelector.apply(t);
                if (this.hasLastKey) {
                    boolean test = this.comparer.test(this.lastKey, apply);
                    this.lastKey = apply;
                    if (test) {
                        return false;
                    }
                } else {
                    this.hasLastKey = true;
                    this.lastKey = apply;
                }
            } catch (Throwable th) {
                fail(th);
                return true;
            }
            // Outside fusion, an accepted item goes through downstream.onNext and true is
            // reported.
            this.downstream.onNext(t);
            return true;
        }

        @Override
        public T poll() throws Exception {
            while (true) {
                T poll = this.queueSubscription.poll();
                if (poll == null) {
                    return null;
                }
                K apply = this.keySelector.apply(poll);
                if (!this.hasLastKey) {
                    this.hasLastKey = true;
                    this.lastKey = apply;
                    return poll;
                } else if (this.comparer.test(this.lastKey, apply)) {
                    this.lastKey = apply;
                    if (this.sourceMode != 1) {
                        this.subscription.request(1L);
                    }
                } else {
                    this.lastKey = apply;
                    return poll;
                }
            }
        }

        @Override
        public int requestFusion(int i) {
            return establishFusion(i);
        }
    }
}
