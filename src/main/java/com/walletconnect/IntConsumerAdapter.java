/*
 * Wraps an IntConsumer and forwards each accepted int to it unchanged; of is a static factory with
 * the same effect as the constructor.
 */
package com.walletconnect;

public final class IntConsumerAdapter implements java.util.function.IntConsumer {
    public final java.util.function.IntConsumer consumer;

    public IntConsumerAdapter(java.util.function.IntConsumer intHandler) {
        this.consumer = intHandler;
    }

    public static java.util.function.IntConsumer of(java.util.function.IntConsumer intHandler) {
        return new IntConsumerAdapter(intHandler);
    }

    @Override
    public void accept(int i) {
        this.consumer.accept(i);
    }
}
