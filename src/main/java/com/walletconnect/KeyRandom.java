package com.walletconnect;

import org.web3j.utils.Numeric;

import java.security.SecureRandom;

/** Fresh random values for key derivation. */
public class KeyRandom {
    private static final SecureRandom RANDOM = new SecureRandom();

    /** 16 random bytes in hex, used as a salt or an iv. */
    public static String randomSalt() {
        byte[] bytes = new byte[16];
        RANDOM.nextBytes(bytes);
        return Numeric.toHexString(bytes);
    }
}
