package com.walletconnect;

/**
 * An EdDSA signature (R, S). Its bytes are R.x, R.y and S, each 32 bytes little-endian, 96 in
 * all: the point is kept whole rather than packed, so a verifier needs no square root.
 */
public class SignatureResult {

    public final CurvePoint r;
    public final ModularBigInteger s;

    public SignatureResult(CurvePoint r, ModularBigInteger s) {
        this.r = r;
        this.s = s;
    }

    public byte[] toBytes() {
        byte[] bytes = new byte[3 * CurveParams.KEY_SIZE];
        System.arraycopy(r.x.toBytes(), 0, bytes, 0, CurveParams.KEY_SIZE);
        System.arraycopy(r.y.toBytes(), 0, bytes, CurveParams.KEY_SIZE, CurveParams.KEY_SIZE);
        System.arraycopy(s.toBytes(), 0, bytes, 2 * CurveParams.KEY_SIZE, CurveParams.KEY_SIZE);
        return bytes;
    }
}
