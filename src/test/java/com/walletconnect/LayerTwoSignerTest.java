package com.walletconnect;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.math.BigInteger;
import java.util.Arrays;

import org.junit.Test;
import org.web3j.crypto.Hash;

/** The layer-2 account key: EdDSA over Baby Jubjub with a Poseidon challenge. */
public class LayerTwoSignerTest {

    static final BigInteger P = CurveParams.P;

    @Test
    public void basePointIsOnTheCurveAndHasThePrimeOrder() {
        // EIP-2494: a·x² + y² = 1 + d·x²·y², and ORDER·BASE is the identity (0, 1)
        BigInteger x = CurveParams.BASE_POINT.x.value, y = CurveParams.BASE_POINT.y.value;
        BigInteger xx = x.multiply(x), yy = y.multiply(y);
        assertEquals(CurveParams.A.multiply(xx).add(yy).mod(P), BigInteger.ONE.add(CurveParams.D.multiply(xx).multiply(yy)).mod(P));
        CurvePoint identity = CurveParams.multiply(CurveParams.BASE_POINT, CurveParams.ORDER);
        assertEquals(BigInteger.ZERO, identity.x.value);
        assertEquals(BigInteger.ONE, identity.y.value);
    }

    @Test
    public void signatureVerifiesWithTheDerivedKeyAndOnlyForItsMessage() {
        byte[] seed = Hash.sha256("owner signature".getBytes());
        byte[] msg = Hash.sha256("transfer".getBytes());
        PoseidonSigner signer = new PoseidonSigner();
        PublicKey key = signer.derivePublicKey(seed);
        byte[] signature = signer.sign(seed, msg);
        // deterministic: the nonce comes from the key and the message
        assertArrayEquals(signature, new PoseidonSigner().sign(seed, msg));
        assertTrue(verifies(key, msg, signature));
        assertFalse(verifies(key, Hash.sha256("transfer!".getBytes()), signature));
        // the key as stored (its secret scalar) signs for the same public key
        assertTrue(verifies(key, msg, signer.sign(key.secretKey, msg)));
    }

    /** S·B == R + H(R, A, msg)·A, with R.x, R.y, S in the signature (32 bytes each, little-endian). */
    static boolean verifies(PublicKey key, byte[] msg, byte[] signature) {
        CurvePoint r = new CurvePoint(BaseSigner.toBigInteger(Arrays.copyOfRange(signature, 0, 32)),
                BaseSigner.toBigInteger(Arrays.copyOfRange(signature, 32, 64)));
        BigInteger s = BaseSigner.toBigInteger(Arrays.copyOfRange(signature, 64, 96));
        CurvePoint a = new CurvePoint(BaseSigner.toBigInteger(key.x), BaseSigner.toBigInteger(key.y));
        PoseidonHash poseidon = PoseidonHash.builder.create(PoseidonHash.params.create(P, 6, 6, 52, "poseidon", 5, 128));
        for (BigInteger v : new BigInteger[]{r.x.value, r.y.value, a.x.value, a.y.value, BaseSigner.toBigInteger(msg)}) {
            poseidon.update(v);
        }
        BigInteger h = new BigInteger(1, poseidon.digest());
        CurvePoint left = CurveParams.multiply(CurveParams.BASE_POINT, s);
        CurvePoint right = CurveParams.add(r, CurveParams.multiply(a, h));
        return left.x.value.equals(right.x.value) && left.y.value.equals(right.y.value);
    }
}
