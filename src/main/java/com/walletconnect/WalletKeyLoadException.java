package com.walletconnect;

/** The wallet's key cannot be loaded, under its short name; see WalletKeyException. */
public class WalletKeyLoadException extends WalletKeyException {

    public WalletKeyLoadException(String message) {
        super(message);
    }
}
