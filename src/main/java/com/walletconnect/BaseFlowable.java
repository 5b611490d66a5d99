package com.walletconnect;

import io.reactivex.Flowable;

/**
 * A flowable source: RxJava's Flowable under the name the callers use.
 */
public abstract class BaseFlowable<T> extends Flowable<T> {
}
