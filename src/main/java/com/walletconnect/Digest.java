package com.walletconnect;

import org.bouncycastle.crypto.digests.SHA512Digest;

/**
 * SHA-512, the 64-byte hash that expands an EdDSA key into its nonce material.
 */
public class Digest {

    private final SHA512Digest sha512 = new SHA512Digest();

    public byte[] digest(byte[] input) {
        byte[] out = new byte[sha512.getDigestSize()];
        sha512.update(input, 0, input.length);
        sha512.doFinal(out, 0);
        return out;
    }

    public void reset() {
        sha512.reset();
    }
}
