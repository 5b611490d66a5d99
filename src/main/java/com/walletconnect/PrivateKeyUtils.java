package com.walletconnect;

import org.web3j.utils.Numeric;

import java.math.BigInteger;

/**
 * A private key as text: "0x" and 64 hex digits (zero-padded).
 */
public class PrivateKeyUtils {

    public static String toHexString(BigInteger privateKey) {
        return Numeric.toHexStringWithPrefixZeroPadded(privateKey, 64);
    }

    public static String formatPrivateKey(BigInteger privateKey) {
        return toHexString(privateKey);
    }
}
