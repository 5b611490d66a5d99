package com.walletconnect;

/** The stored wallet is not in a form the app reads, under its short name; see WalletFormatException. */
public class jm3 extends WalletFormatException {

    public jm3(String message) {
        super(message);
    }
}
