package com.walletconnect;

/** java.util.function.Consumer, as ConsumerAdapter wraps it. */
public interface ValueCallback<T> extends java.util.function.Consumer<T> {
}
