package com.walletconnect;

/**
 * Adapts an IntHandler to IntConsumerCompat. accept forwards straight through.
 */
public final class IntConsumerAdapter implements IntConsumerCompat {
    public final IntHandler consumer;

    public IntConsumerAdapter(IntHandler intHandler) {
        this.consumer = intHandler;
    }

    public static IntConsumerCompat of(IntHandler intHandler) {
        return new IntConsumerAdapter(intHandler);
    }

    @Override
    public void accept(int i) {
        this.consumer.accept(i);
    }
}
