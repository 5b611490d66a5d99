package com.walletconnect;

import java.math.BigInteger;

/**
 * A point (x, y) of the Baby Jubjub curve, both coordinates elements of its prime field.
 */
public class CurvePoint {

    public final ModularBigInteger x;
    public final ModularBigInteger y;

    public CurvePoint(BigInteger x, BigInteger y) {
        this.x = new ModularBigInteger(CurveParams.P, x);
        this.y = new ModularBigInteger(CurveParams.P, y);
    }
}
