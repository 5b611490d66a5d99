package com.walletconnect;

/**
 * A listener held by a SourcePair or a WalletApi2.
 */
public interface Callback3 {
}
