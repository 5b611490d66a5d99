package com.walletconnect;

import java.math.BigInteger;

/**
 * A point (x, y) of the Baby Jubjub curve: a layer-2 account's EdDSA public key.
 */
public final class BabyJubjubPoint {
    // The prime field of the curve (the BN254 scalar field).
    private static final BigInteger P = new BigInteger("21888242871839275222246405745257275088548364400416034343698204186575808495617");

    public final BigInteger x;
    public final BigInteger y;

    public BabyJubjubPoint(BigInteger x, BigInteger y) {
        this.x = x;
        this.y = y;
    }

    /**
     * The packed point: y, with bit 255 set when x is in the upper half of the field (x > p / 2),
     * which tells the two points sharing y apart.
     */
    public BigInteger a() {
        return x.compareTo(P.shiftRight(1)) > 0 ? y.setBit(255) : y;
    }
}
