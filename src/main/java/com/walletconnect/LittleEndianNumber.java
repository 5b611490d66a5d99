package com.walletconnect;

import java.math.BigInteger;

/**
 * Reads a layer-2 key value stored little-endian (the packed EdDSA point, the raw key bytes) as
 * an unsigned number.
 */
public class LittleEndianNumber {

    public static BigInteger fromLittleEndian(byte[] littleEndian) {
        byte[] bigEndian = new byte[littleEndian.length];
        for (int i = 0; i < littleEndian.length; i++) {
            bigEndian[i] = littleEndian[littleEndian.length - 1 - i];
        }
        return new BigInteger(1, bigEndian);
    }

    /** The value's 32-byte word read back in the opposite byte order. */
    public static BigInteger fromLittleEndian(BigInteger value) {
        byte[] raw = value.toByteArray();
        byte[] word = new byte[32];
        int n = Math.min(raw.length, 32);
        System.arraycopy(raw, raw.length - n, word, 32 - n, n);
        return fromLittleEndian(word);
    }
}
