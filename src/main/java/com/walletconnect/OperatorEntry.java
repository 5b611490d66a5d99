package com.walletconnect;

/**
 * One entry a BaseOperator runs over.
 */
public class OperatorEntry<T> {
}
