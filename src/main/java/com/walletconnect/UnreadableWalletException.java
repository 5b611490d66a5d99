package com.walletconnect;

/** The stored wallet is not in a form the app reads, under its short name; see WalletFormatException. */
public class UnreadableWalletException extends WalletFormatException {

    public UnreadableWalletException(String message) {
        super(message);
    }
}
