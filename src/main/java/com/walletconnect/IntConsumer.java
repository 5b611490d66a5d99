package com.walletconnect;

/** A int consumer (java.util.function.IntConsumer), as SplittableSource takes it. */
public interface IntConsumer extends java.util.function.IntConsumer {
}
