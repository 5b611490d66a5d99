package com.walletconnect;

import io.reactivex.functions.Consumer;

/**
 * A callback taking one value that may throw (RxJava's Consumer).
 */
public interface RxConsumer<T> extends Consumer<T> {
}
