package com.walletconnect;

/**
 * What a TransactionEvaluator creates.
 */
public class TransactionResult {
}
