package com.walletconnect;

import io.reactivex.disposables.Disposable;

/**
 * A resource that can be released once (RxJava's Disposable).
 */
public interface rw1 extends Disposable {
}
