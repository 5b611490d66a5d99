package com.walletconnect;

/** The wallet's key cannot be loaded, under its short name; see WalletKeyException. */
public class tw3 extends WalletKeyException {

    public tw3(String message) {
        super(message);
    }
}
