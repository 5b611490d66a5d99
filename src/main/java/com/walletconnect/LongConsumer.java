package com.walletconnect;

/** A long consumer (java.util.function.LongConsumer), as SplittableSource takes it. */
public interface LongConsumer extends java.util.function.LongConsumer {
}
