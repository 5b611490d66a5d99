package com.walletconnect;

import android.util.Base64;

import org.web3j.crypto.Hash;
import org.web3j.utils.Numeric;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Sealing text under a secret: AES-256-GCM with the SHA-256 of the secret and a name as key,
 * base64 of the 12-byte iv and the sealed box. A wrong secret or name opens nothing ("").
 */
public class CipherHelper {
    private static final SecureRandom RANDOM = new SecureRandom();

    /** The name a method and a chain give a secret, e.g. ("eddsa", "Ethereum"). */
    public static String deriveKey(String method, String chainName) {
        return Numeric.toHexStringNoPrefix(Hash.sha256((method + "_" + chainName).getBytes(StandardCharsets.UTF_8)));
    }

    public static String encrypt(String secret, String name, String text) {
        try {
            byte[] iv = new byte[12];
            RANDOM.nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, key(secret, name), new GCMParameterSpec(128, iv));
            byte[] sealed = cipher.doFinal(text.getBytes(StandardCharsets.UTF_8));
            byte[] out = new byte[iv.length + sealed.length];
            System.arraycopy(iv, 0, out, 0, iv.length);
            System.arraycopy(sealed, 0, out, iv.length, sealed.length);
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            return "";
        }
    }

    public static String decrypt(String secret, String name, String value) {
        try {
            byte[] in = Base64.decode(value, Base64.NO_WRAP);
            Cipher cipher = Cipher.getInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.DECRYPT_MODE, key(secret, name), new GCMParameterSpec(128, in, 0, 12));
            return new String(cipher.doFinal(in, 12, in.length - 12), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }

    private static SecretKeySpec key(String secret, String name) {
        return new SecretKeySpec(Hash.sha256((secret + name).getBytes(StandardCharsets.UTF_8)), "AES");
    }
}
