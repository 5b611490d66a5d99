package com.walletconnect;

/**
 * A link of a WalletCallbackChain.
 */
public interface ChainLink {
}
