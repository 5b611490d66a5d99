/*
 * Declares a link type whose chain method attaches another ChainLink and returns a
 * WalletCallbackChain.
 */
package com.walletconnect;

public interface WalletCallbackChain extends ChainLink
{
    WalletCallbackChain chain(ChainLink callback);
}
