package com.walletconnect;

import android.content.Context;
import android.content.SharedPreferences;

import org.web3j.utils.Numeric;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encryption of the wallet's secrets. On the device: the mnemonic (or private key) is kept
 * AES-256-CBC encrypted under the device key with its own 16-byte iv (hex). Under a password (the
 * cloud backup): CipherHelper's sealing; a wrong password opens nothing (""). Every decrypt
 * answers "" when it fails.
 */
public class CryptoHelper {
    private static final String PREFS = "crypto_helper";
    private static final String DEVICE_KEY = "device_key";
    private static CryptoHelper instance;

    private final Context context;
    private final SecureRandom random = new SecureRandom();
    private byte[] deviceKey;
    private String lastIv = "";

    public static synchronized CryptoHelper getInstance(Context context) {
        if (instance == null) instance = new CryptoHelper(context.getApplicationContext() != null ? context.getApplicationContext() : context);
        return instance;
    }

    CryptoHelper(Context context) {
        this.context = context;
    }

    /** The device key, made once and kept in the app's private preferences. */
    private synchronized byte[] deviceKey() {
        if (deviceKey == null) {
            SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
            String saved = prefs.getString(DEVICE_KEY, "");
            if (saved.isEmpty()) {
                byte[] key = new byte[32];
                random.nextBytes(key);
                saved = Numeric.toHexStringNoPrefix(key);
                prefs.edit().putString(DEVICE_KEY, saved).commit();
            }
            deviceKey = Numeric.hexStringToByteArray(saved);
        }
        return deviceKey;
    }

    public boolean isAvailable() {
        try {
            return deviceKey().length == 32;
        } catch (Exception e) {
            return false;
        }
    }

    /** Encrypts under the device key with a new iv; getIv gives that iv afterwards. */
    public String encrypt(Context context, String text) {
        byte[] iv = new byte[16];
        random.nextBytes(iv);
        lastIv = Numeric.toHexString(iv);
        return encryptWithIv(lastIv, text);
    }

    public String getIv(Context context) {
        return lastIv;
    }

    /** Forgets the iv of the last encrypt. */
    public void reset() {
        lastIv = "";
    }

    public String decrypt(String data, String iv) {
        return decryptWithIv(iv, data);
    }

    public String encryptWithIv(String iv, String text) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(deviceKey(), "AES"), new IvParameterSpec(Numeric.hexStringToByteArray(iv)));
            return Numeric.toHexStringNoPrefix(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)));
        } catch (Exception e) {
            return "";
        }
    }

    public String decryptWithIv(String iv, String data) {
        try {
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(deviceKey(), "AES"), new IvParameterSpec(Numeric.hexStringToByteArray(iv)));
            return new String(cipher.doFinal(Numeric.hexStringToByteArray(data)), StandardCharsets.UTF_8);
        } catch (Exception e) {
            return "";
        }
    }

    /** The stored (device-encrypted) mnemonic opened for the backup body, which encryptData then seals. */
    public String encryptMnemonic(String data, String iv) {
        return decrypt(data, iv);
    }

    /** Seals text under the password (CipherHelper with no name). */
    public String encryptData(String password, String text) {
        return CipherHelper.encrypt(password, "", text);
    }

    /** The same as decrypt, but a failure is thrown to the caller instead of giving "". */
    public String decryptChecked(String data, String iv) throws java.security.GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(deviceKey(), "AES"), new IvParameterSpec(Numeric.hexStringToByteArray(iv)));
        return new String(cipher.doFinal(Numeric.hexStringToByteArray(data)), StandardCharsets.UTF_8);
    }

    /** Opens what encryptData sealed; "" for a wrong password or a changed text. */
    public String decryptData(String password, String value) {
        return CipherHelper.decrypt(password, "", value);
    }
}
