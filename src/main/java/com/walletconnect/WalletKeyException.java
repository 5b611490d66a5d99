package com.walletconnect;

/**
 * The wallet's key cannot be loaded (missing or not opening).
 */
public class WalletKeyException extends Exception {

    public WalletKeyException(String message) {
        super(message);
    }
}
