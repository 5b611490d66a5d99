/*
 * Serves as a base Flowable that is also a Processor and subscriber. toSerialized returns this
 * when it is already a SerializingProcessor, otherwise it wraps it once, so repeated calls never
 * nest wrappers.
 */
package com.walletconnect;

import org.reactivestreams.Processor;
import io.reactivex.Flowable;
import io.reactivex.FlowableSubscriber;

public abstract class SerializedProcessor<T> extends Flowable<T> implements Processor<T, T>, FlowableSubscriber<T> {
    public final SerializedProcessor<T> toSerialized() {
        return (this instanceof SerializingProcessor ? this: new SerializingProcessor<T>(this));
    }
}
