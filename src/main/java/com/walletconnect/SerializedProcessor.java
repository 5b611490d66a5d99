package com.walletconnect;

import org.reactivestreams.Processor;

public abstract class SerializedProcessor<T> extends BaseFlowable<T> implements Processor<T, T>, TypedSubscriber<T> {
    public final SerializedProcessor<T> toSerialized() {
        // An instance that is already serializing is returned as is, so it is never wrapped twice.
        return (this instanceof SerializingProcessor ? this: new SerializingProcessor<T>(this));
    }
}
