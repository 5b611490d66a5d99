package com.walletconnect;

/**
 * A WalletApi2's snapshot.
 */
public class Snapshot {
}
