package com.walletconnect;

import java.math.BigInteger;

/** A private key as the app shows and stores it; the work is PrivateKeyUtils'. */
public class uq0 {

    public static String a(BigInteger privateKey) {
        return PrivateKeyUtils.formatPrivateKey(privateKey);
    }
}
