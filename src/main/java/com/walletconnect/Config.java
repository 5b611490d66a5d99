package com.walletconnect;

/**
 * A WalletApi2's config.
 */
public class Config {
}
