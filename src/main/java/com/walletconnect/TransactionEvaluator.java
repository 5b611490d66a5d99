/*
 * Declares seven methods, six taking a UriHandler event, plus a no-argument clear; only createWith
 * may throw IOException.
 */
package com.walletconnect;

import java.io.IOException;

public interface TransactionEvaluator extends BaseListener {

  boolean isSupported(UriHandler event);

  boolean isValid(UriHandler event);

  TransactionResult create(UriHandler event);

  TransactionResult createWith(UriHandler event, TransactionOptions options) throws IOException;

  void submit(UriHandler event);

  boolean canRetry(UriHandler event);

  void clear();

}
