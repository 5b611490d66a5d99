package com.walletconnect;

/**
 * A WalletApi2's status.
 */
public class Status {
}
