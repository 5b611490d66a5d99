package com.walletconnect;

import java.math.BigInteger;

/**
 * A layer-2 signer: a key of keyLength bytes signs a message into signature bytes.
 */
public abstract class BaseSigner {

    public final int keyLength;

    public BaseSigner(int keyLength) {
        this.keyLength = keyLength;
    }

    /** Key, point coordinate and message bytes are stored little-endian; read as unsigned. */
    public static BigInteger toBigInteger(byte[] bytes) {
        return LittleEndianNumber.fromLittleEndian(bytes);
    }

    public abstract byte[] sign(byte[] seed, byte[] msg);
}
