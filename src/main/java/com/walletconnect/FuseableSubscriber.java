package com.walletconnect;

import org.reactivestreams.Subscriber;
import org.reactivestreams.Subscription;
import io.reactivex.FlowableSubscriber;

/**
 * An abstract {@link TypedSubscriber} that has an extra type-parameter to indicate what sort of
 * {@link QueueSubscription}s this {@link Subscriber} can fuse with. Use the helper
 * methods to establish the fusion parameters yourself in your implementation.
 *
 * @param <T> the value type received via onNext (the upstream value type)
 * @param <R> the value type to send to the child type (the downstream value type)
 */
public abstract class FuseableSubscriber<T, R> implements FlowableSubscriber<T>, QueueSubscription<R> {
    /** The subscriber being decorated. */
    public final Subscriber<? super R> downstream;

    /** The upstream QueueSubscription. */
    public QueueSubscription<T> queueSubscription;

    /** The upstream Subscription. */
    public Subscription subscription;

    /** Indicates that the upstream source completed. */
    public boolean done;

    /** The established fusion mode with the upstream QueueSubscription. */
    public int sourceMode;

    /**
     * Construct an FuseableSubscriber by wrapping the given Subscriber.
     *
     * @param downstream the Subscriber to wrap, not null (not verified)
     */
    public FuseableSubscriber(Subscriber<? super R> downstream) {
        // Not null-checked. A null downstream fails only when the first signal is forwarded to it.
        this.downstream = downstream;
    }

    /**
     * Called once by onSubscribe() when it has setup the fuseable parts of this class.
     * The actual onSubscribe() is called with {@code this} before this method is called.
     */
    public void onStart() {

    }

    /**
     * Returns true if this FuseSubscriber can be subscribed to.
     * <p>
     * Override this method to perform pre-flight check of various dependencies
     * that prohibit the subscription. If this method returns false, the {@link #onStart()}
     * won't be called.
     *
     * @return true if this subscriber can be subscribed to.
     */
    public boolean canSubscribe() {
        return true;
    }

    @Override
    public void cancel() {
        // Requires onSubscribe to have run first, because subscription is null until then.
        subscription.cancel();
    }

    @Override
    public void clear() {
        // queueSubscription stays null when upstream is a plain Subscription, so clear and isEmpty
        // then throw NullPointerException.
        queueSubscription.clear();
    }

    /**
     * Call when a fatal error occurs and the FuseSubscriber can terminate exceptionally
     * due to preconditions not being met (such as requesting invalid amount of elements
     * or emitting invalid values).
     *
     * @param e the exception to signal
     */
    public final void fail(Throwable e) {
        // Upstream is cancelled before the error goes downstream.
        ErrorReporter.report(e);
        subscription.cancel();
        onError(e);
    }

    /**
     * Negotiate the {@link QueueSubscription} fuseable mode with the upstream based on
     * the mode bits and record the established mode as {@link #sourceMode}.
     *
     * @param mode the fuseable mode to request
     * @return the locally established fuseable mode (zero means no fusion)
     */
    public final int establishFusion(int mode) {
        QueueSubscription<T> qs = queueSubscription;
        if (qs != null) {
            // A request with bit 4 set is refused, and 0 is returned without asking upstream.
            if ((mode & 4) == 0) {

                int m = qs.requestFusion(mode);
                // sourceMode keeps its old value when upstream declines fusion.
                if (m != 0) {
                    sourceMode = m;
                }
                return m;
            }
        }
        return 0;
    }

    @Override
    public boolean isEmpty() {
        return queueSubscription.isEmpty();
    }

    @Override
    public final boolean offer(R e) {
        // Items are only pulled from this queue, never pushed into it.
        throw new UnsupportedOperationException("Should not be called!");
    }

    @Override
    public void onComplete() {
        // The done flag makes the terminal signal one-shot, so repeated signals are dropped.
        if (done) {
            return;
        }
        done = true;
        downstream.onComplete();
    }

    @Override
    public void onError(Throwable t) {
        // A late error must not reach downstream a second time, so it goes to the global handler
        // instead.
        if (done) {
            RxJavaPlugins2.onError(t);
            return;
        }
        done = true;
        downstream.onError(t);
    }

    @SuppressWarnings("unchecked")
    @Override
    public final void onSubscribe(Subscription s) {
        // validate rejects a second subscription, so these fields are set only once.
        if (SubscriptionChecks.validate(this.subscription, s)) {
            this.subscription = s;

            if (s instanceof QueueSubscription) {
                this.queueSubscription = (QueueSubscription<T>) s;
            }

            // When canSubscribe returns false, downstream never receives onSubscribe and onStart
            // is skipped.
            if (canSubscribe()) {
                downstream.onSubscribe(this);
                // Downstream may already have called request by the time onStart runs.
                onStart();
            }
        }
    }

    @Override
    public void request(long n) {
        // Forwarded unchanged; the amount of demand is not checked here.
        subscription.request(n);
    }
}
