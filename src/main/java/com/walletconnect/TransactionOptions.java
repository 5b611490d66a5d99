package com.walletconnect;

/**
 * The options a TransactionEvaluator creates with.
 */
public class TransactionOptions {
}
