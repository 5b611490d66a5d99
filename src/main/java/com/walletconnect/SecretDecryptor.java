package com.walletconnect;

import android.content.Context;

/**
 * Decryption of the stored secrets under its short name: the device key (mnemonics kept in the
 * wallet list) and password keys (cloud backups). The work is CryptoHelper's.
 */
public class SecretDecryptor {

    private static SecretDecryptor instance;

    public final CryptoHelper helper;

    private SecretDecryptor(CryptoHelper helper) {
        this.helper = helper;
    }

    public static synchronized SecretDecryptor getInstance(Context context) {
        if (instance == null) {
            instance = new SecretDecryptor(CryptoHelper.getInstance(context));
        }
        return instance;
    }

    /** A secret encrypted with the device key and its iv. */
    public String b(String cipherText, String iv) {
        return helper.decrypt(cipherText, iv);
    }

    /** The same as b, for the developer screen: a failure is thrown, so the screen can name it. */
    public String e(String cipherText, String iv) throws java.security.GeneralSecurityException {
        return helper.decryptChecked(cipherText, iv);
    }

    /** Data encrypted with a password key (a cloud backup). */
    public String d(String key, String data) {
        return helper.decryptData(key, data);
    }
}
