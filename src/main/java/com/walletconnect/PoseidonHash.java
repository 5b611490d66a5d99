package com.walletconnect;

import org.bouncycastle.crypto.digests.Blake2bDigest;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

/**
 * The Poseidon hash over a prime field. A round adds the round's constant to every state word,
 * raises the words to the power e (all of them in the nRoundsF/2 full rounds at each end, only
 * the first in the nRoundsP partial rounds between), then multiplies the state by the MDS matrix.
 * Constants and matrix come from the seed string with blake2b (32-byte output): the chain
 * h1 = blake2b(seed + "_constants"), h(i+1) = blake2b(h(i)) read little-endian modulo the field
 * gives one constant a round, and 2·t values c from seed + "_matrix_0000" give the Cauchy matrix
 * M[i][j] = 1 / (c[i] - c[t + j]).
 * <p>
 * update() collects field elements; digest() absorbs them t - 1 at a time into the state's first
 * words, permuting after each group, and returns the first word (32 bytes, big-endian). Up to
 * t - 1 inputs this is one permutation of (inputs, 0, ...).
 */
public class PoseidonHash {

    public static final Field field = new Field(new BigInteger("21888242871839275222246405745257275088548364400416034343698204186575808495617"));
    public static final Params params = new Params();
    public static final Builder builder = new Builder();

    public final Params config;
    private final List<BigInteger> inputs = new ArrayList<>();

    public PoseidonHash(Params config) {
        this.config = config;
    }

    /** Adds one input, reduced into the field. */
    public void update(BigInteger value) {
        inputs.add(value.mod(config.modulus));
    }

    /** The hash of the inputs given since the last digest; the inputs are then cleared. */
    public byte[] digest() {
        BigInteger[] state = new BigInteger[config.t];
        java.util.Arrays.fill(state, BigInteger.ZERO);
        int rate = config.t - 1;
        int offset = 0;
        do {
            for (int i = 0; i < rate && offset + i < inputs.size(); i++) {
                state[i] = state[i].add(inputs.get(offset + i)).mod(config.modulus);
            }
            state = permute(state);
            offset += rate;
        } while (offset < inputs.size());
        inputs.clear();
        byte[] out = new byte[32];
        byte[] raw = state[0].toByteArray();
        int n = Math.min(raw.length, 32);
        System.arraycopy(raw, raw.length - n, out, 32 - n, n);
        return out;
    }

    private BigInteger[] permute(BigInteger[] state) {
        BigInteger p = config.modulus;
        BigInteger e = BigInteger.valueOf(config.e);
        int half = config.nRoundsF / 2;
        for (int round = 0; round < config.constants.length; round++) {
            for (int i = 0; i < state.length; i++) {
                state[i] = state[i].add(config.constants[round]).mod(p);
            }
            boolean full = round < half || round >= half + config.nRoundsP;
            for (int i = 0; i < (full ? state.length : 1); i++) {
                state[i] = state[i].modPow(e, p);
            }
            BigInteger[] mixed = new BigInteger[state.length];
            for (int i = 0; i < state.length; i++) {
                BigInteger sum = BigInteger.ZERO;
                for (int j = 0; j < state.length; j++) {
                    sum = sum.add(config.matrix[i][j].multiply(state[j]));
                }
                mixed[i] = sum.mod(p);
            }
            state = mixed;
        }
        return state;
    }

    public static final class Field {
        public final BigInteger modulus;

        public Field(BigInteger modulus) {
            this.modulus = modulus;
        }
    }

    public static final class Builder {
        public PoseidonHash create(Params params) {
            return new PoseidonHash(params);
        }
    }

    /** A parameter set; the static PoseidonHash.params only serves to create() them. */
    public static final class Params {
        public BigInteger modulus;
        public int t;
        public int nRoundsF;
        public int nRoundsP;
        public String seed;
        public int e;
        public int securityLevel;
        public BigInteger[] constants;
        public BigInteger[][] matrix;

        public Params create(BigInteger modulus, int t, int nRoundsF, int nRoundsP, String seed, int e, int securityLevel) {
            Params made = new Params();
            made.modulus = modulus;
            made.t = t;
            made.nRoundsF = nRoundsF;
            made.nRoundsP = nRoundsP;
            made.seed = seed;
            made.e = e;
            made.securityLevel = securityLevel;
            made.constants = pseudoRandom(modulus, seed + "_constants", nRoundsF + nRoundsP);
            BigInteger[] c = pseudoRandom(modulus, seed + "_matrix_0000", 2 * t);
            made.matrix = new BigInteger[t][t];
            for (int i = 0; i < t; i++) {
                for (int j = 0; j < t; j++) {
                    made.matrix[i][j] = c[i].subtract(c[t + j]).mod(modulus).modInverse(modulus);
                }
            }
            return made;
        }

        private static BigInteger[] pseudoRandom(BigInteger modulus, String seed, int count) {
            BigInteger[] values = new BigInteger[count];
            byte[] h = seed.getBytes(StandardCharsets.US_ASCII);
            for (int i = 0; i < count; i++) {
                Blake2bDigest blake2b = new Blake2bDigest(256);
                blake2b.update(h, 0, h.length);
                h = new byte[32];
                blake2b.doFinal(h, 0);
                values[i] = BaseSigner.toBigInteger(h).mod(modulus);
            }
            return values;
        }
    }
}
