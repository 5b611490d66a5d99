package com.walletconnect;

import org.apache.commons.lang3.function.FailableLongConsumer;

/** FailableLongConsumer's default method and the body of its nop(). */
public final class FailableLongConsumerSupport {
    public static FailableLongConsumer andThen(FailableLongConsumer c, FailableLongConsumer after) {
        return ((FailableLongConsumer) c::accept).andThen(after);
    }

    public static void consume(long value) throws Throwable {
    }
}
