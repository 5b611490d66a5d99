package com.walletconnect;

import io.reactivex.functions.Consumer;

/**
 * A callback taking one value that may throw (RxJava's Consumer).
 */
public interface vl0<T> extends Consumer<T> {
}
