package com.walletconnect;

/** The IntConsumer IntConsumerAdapter turns an IntHandler into. */
public interface IntConsumerCompat extends IntConsumer {
}
