/*
 * Does the curve's point arithmetic over the field PoseidonHash uses. add combines two points
 * through the Edwards addition formula with modular inverses, and multiply builds scalar multiples
 * from add alone; every call returns a new CurvePoint and no state is shared.
 */
package com.walletconnect;

import java.math.BigInteger;

/**
 * The Baby Jubjub twisted Edwards curve a·x² + y² = 1 + d·x²·y² over the BN254 scalar field
 * (EIP-2494). BASE_POINT generates the prime-order subgroup of ORDER points; the identity is
 * (0, 1).
 */
public final class CurveParams {

    public static final int KEY_SIZE = 32;

    public static final BigInteger P = PoseidonHash.field.modulus;
    public static final BigInteger A = BigInteger.valueOf(168700);
    public static final BigInteger D = BigInteger.valueOf(168696);
    public static final BigInteger ORDER = new BigInteger("2736030358979909402780800718157159386076813972158567259200215660948447373041");

    public static final CurvePoint BASE_POINT = new CurvePoint(
            new BigInteger("5299619240641551281634865583518297030282874472190772894086521144482721001553"),
            new BigInteger("16950150798460657717958625567821834550301663161624707787222815936182638968203"));

    public static CurvePoint add(CurvePoint p1, CurvePoint p2) {
        BigInteger x1 = p1.x.value, y1 = p1.y.value, x2 = p2.x.value, y2 = p2.y.value;
        // t is d·x1·x2·y1·y2, shared by both denominators: x divides by 1 + t and y by 1 − t.
        BigInteger t = D.multiply(x1).multiply(x2).multiply(y1).multiply(y2).mod(P);
        BigInteger x = x1.multiply(y2).add(y1.multiply(x2)).multiply(BigInteger.ONE.add(t).modInverse(P));
        // 1 − t can be negative, so mod(P) brings it into 0..P−1 before the inverse is taken.
        BigInteger y = y1.multiply(y2).subtract(A.multiply(x1).multiply(x2)).multiply(BigInteger.ONE.subtract(t).mod(P).modInverse(P));
        return new CurvePoint(x, y);
    }

    /** scalar·point by double-and-add; a zero scalar gives the identity. */
    public static CurvePoint multiply(CurvePoint point, BigInteger scalar) {
        CurvePoint result = new CurvePoint(BigInteger.ZERO, BigInteger.ONE);
        CurvePoint doubling = point;
        // At step i doubling holds point·2^i; for scalar 5 (binary 101) result gains point at i =
        // 0 and 4·point at i = 2, giving 5·point.
        for (int i = 0; i < scalar.bitLength(); i++) {
            if (scalar.testBit(i)) {
                result = add(result, doubling);
            }
            doubling = add(doubling, doubling);
        }
        return result;
    }

    public static CurvePoint multiplyPoint(CurvePoint point, BigInteger scalar) {
        return multiply(point, scalar);
    }
}
