package com.walletconnect;

/**
 * A layer-2 key pair: the public point's coordinates x and y, and the secret scalar it was
 * multiplied from, each 32 bytes little-endian.
 */
public class PublicKey {

    public final byte[] x;
    public final byte[] y;
    public final byte[] secretKey;

    public PublicKey(byte[] x, byte[] y, byte[] secretKey) {
        this.x = x;
        this.y = y;
        this.secretKey = secretKey;
    }
}
