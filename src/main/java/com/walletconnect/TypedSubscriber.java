package com.walletconnect;

import io.reactivex.FlowableSubscriber;

/**
 * A subscriber of a flowable: RxJava's FlowableSubscriber under the name the callers use.
 */
public interface TypedSubscriber<T> extends FlowableSubscriber<T> {
}
