package com.walletconnect;

import java.math.BigInteger;

/**
 * A number reduced modulo a fixed modulus (the curve's field prime or its subgroup order). Bytes
 * are read and written little-endian, 32 of them.
 */
public class ModularBigInteger {

    public final BigInteger modulus;
    public final BigInteger value;

    public ModularBigInteger(BigInteger modulus) {
        this(modulus, BigInteger.ZERO);
    }

    public ModularBigInteger(BigInteger modulus, BigInteger value) {
        this.modulus = modulus;
        this.value = value.mod(modulus);
    }

    /** Any length of bytes, read little-endian and reduced (a 64-byte digest included). */
    public ModularBigInteger fromBytes(byte[] bytes) {
        return new ModularBigInteger(modulus, BaseSigner.toBigInteger(bytes));
    }

    public ModularBigInteger add(ModularBigInteger other) {
        return new ModularBigInteger(modulus, value.add(other.value));
    }

    public ModularBigInteger multiply(ModularBigInteger other) {
        return new ModularBigInteger(modulus, value.multiply(other.value));
    }

    public byte[] toBytes() {
        byte[] bytes = new byte[CurveParams.KEY_SIZE];
        byte[] raw = value.toByteArray();
        // toByteArray is big-endian and may carry a leading sign byte, which is dropped.
        for (int i = 0; i < raw.length && i < bytes.length; i++) {
            bytes[i] = raw[raw.length - 1 - i];
        }
        return bytes;
    }
}
