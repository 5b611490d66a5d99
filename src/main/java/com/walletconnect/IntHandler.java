package com.walletconnect;

/** java.util.function.IntConsumer, as IntConsumerAdapter wraps it. */
public interface IntHandler extends java.util.function.IntConsumer {
}
