package com.walletconnect;

/** A double consumer (java.util.function.DoubleConsumer), as SplittableSource takes it. */
public interface DoubleConsumer extends java.util.function.DoubleConsumer {
}
