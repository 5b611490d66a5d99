package com.walletconnect;

/**
 * What a TransactionEvaluator listens with.
 */
public interface BaseListener {
}
