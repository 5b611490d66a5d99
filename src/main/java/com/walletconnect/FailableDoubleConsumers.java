/*
 * Static helpers around the commons-lang3 FailableDoubleConsumer that run two consumers in order
 * on one double, or return the shared no-op consumer.
 */
package com.walletconnect;

import java.util.Objects;

import org.apache.commons.lang3.function.FailableDoubleConsumer;

public final class FailableDoubleConsumers {
  // reads the no-op constant so it is initialized with this class
  static {
    FailableDoubleConsumer consumer = FailableDoubleConsumer.NOP;
  }

  public static void acceptBoth(final FailableDoubleConsumer consumer1, final FailableDoubleConsumer consumer2, final double value) throws Throwable {
    // If the first consumer throws, the second never runs and the throwable reaches the caller.
    consumer1.accept(value);
    consumer2.accept(value);
  }

  public static void acceptNothing(double value) throws Throwable {}

  public static FailableDoubleConsumer andThen(final FailableDoubleConsumer first, final FailableDoubleConsumer second) {
    // A null second consumer fails here, when the two are composed, rather than when the result
    // runs.
    Objects.requireNonNull(second);
    return ( t) -> {
      first.accept(t);
      second.accept(t);
    };
  }

  public static <E extends Throwable> FailableDoubleConsumer<E> nop() {
    return FailableDoubleConsumer.NOP;
  }
}
