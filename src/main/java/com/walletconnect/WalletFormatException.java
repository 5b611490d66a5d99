package com.walletconnect;

/**
 * The stored wallet is not in a form the app reads.
 */
public class WalletFormatException extends Exception {

    public WalletFormatException(String message) {
        super(message);
    }
}
