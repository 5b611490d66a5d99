/*
 * Produces Schnorr-style signatures on the curve in CurveParams, with a Poseidon hash as the
 * challenge. The constructor calls init, which sets up the Digest and the PoseidonHash that sign
 * depends on, so init must run before sign. derivePublicKey and sign both reduce the seed modulo
 * ORDER and multiply the base point by it, so for one seed they produce the same public point.
 */
package com.walletconnect;

import java.math.BigInteger;
import java.security.SecureRandom;

public class PoseidonSigner extends BaseSigner {

    public final int seedLength = CurveParams.KEY_SIZE;
    public int keySize;
    public SecureRandom random;
    public Digest hasher;
    public PoseidonHash poseidon;
    public boolean initialized;

    public PoseidonSigner() {
        super(CurveParams.KEY_SIZE);
        // Field initializers run after super returns, so seedLength already equals KEY_SIZE when
        // it is passed here.
        init(seedLength, new SecureRandom());
    }

    public PublicKey derivePublicKey(byte[] seed) {
        BigInteger bigInteger = BaseSigner.toBigInteger(seed);
        ModularBigInteger zr = new ModularBigInteger(CurveParams.ORDER, bigInteger);
        CurvePoint pointR = CurveParams.multiply(CurveParams.BASE_POINT, zr.value);
        return new PublicKey(pointR.x.toBytes(), pointR.y.toBytes(), zr.toBytes());
    }

    public void init(int keySize, SecureRandom random) {
        this.keySize = keySize;
        this.random = random;
        this.hasher = new Digest();
        int numFullRounds = 6;
        int numPartialRounds = 52;
        this.poseidon = PoseidonHash.builder.create(PoseidonHash.params.create(PoseidonHash.field.modulus, 6, numFullRounds, numPartialRounds, "poseidon", 5, 128));
        this.initialized = true;
    }

    // Signs with a nonce derived from the seed hash and the message; the challenge is the Poseidon hash of R, A and the message
    public byte[] sign(byte[] seed, byte[] msg) {
        byte[] h = hasher.digest(seed);
        byte[] signedAuthHashByte = new byte[64];
        // Bytes 32 to 63 of the seed hash, followed by the first 32 message bytes, form the nonce
        // input, so the hash must be at least 64 bytes long and msg at least 32.
        System.arraycopy(h, 32, signedAuthHashByte, 0, 32);
        System.arraycopy(msg, 0, signedAuthHashByte, 32, 32);
        // The hasher is cleared before it is reused, so the second digest depends only on
        // signedAuthHashByte.
        hasher.reset();
        byte[] digest = hasher.digest(signedAuthHashByte);
        ModularBigInteger gamma = new ModularBigInteger(CurveParams.ORDER).fromBytes(digest);
        ModularBigInteger s = new ModularBigInteger(CurveParams.ORDER).fromBytes(seed);
        CurvePoint p1 = CurveParams.multiplyPoint(CurveParams.BASE_POINT, s.value);
        CurvePoint p4 = CurveParams.multiplyPoint(CurveParams.BASE_POINT, gamma.value);
        poseidon.update(p4.x.value);
        poseidon.update(p4.y.value);
        poseidon.update(p1.x.value);
        poseidon.update(p1.y.value);
        poseidon.update(BaseSigner.toBigInteger(msg));
        byte[] hmPoseByte = poseidon.digest();
        BigInteger sigHm = new BigInteger(1, hmPoseByte);
        ModularBigInteger z = new ModularBigInteger(CurveParams.ORDER, sigHm);
        // The response is gamma plus the challenge times the secret scalar, all mod ORDER. It is
        // returned with the nonce point p4 as R.
        ModularBigInteger sigS = gamma.add(z.multiply(s));
        return new SignatureResult(p4, sigS).toBytes();
    }
}
