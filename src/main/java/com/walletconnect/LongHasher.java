package com.walletconnect;

/**
 * Hash code of a long, computed as {@link Long#hashCode()} does.
 */
public final class LongHasher {

  public static int hash(long l) {
    // Folds the high 32 bits into the low ones; 1L << 32 hashes to 1.
    return (int) (l ^ (l >>> 32));
  }
}
