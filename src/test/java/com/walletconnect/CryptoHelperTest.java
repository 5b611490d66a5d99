/*
 * Round trips of the wallet's two secret forms through one CryptoHelper built on the Robolectric
 * application. The backup body is sealed with a password and opens only with that password, giving
 * "" for a wrong one. The stored mnemonic is encrypted on the device, and its IV is read back with
 * getIv to decrypt it.
 */
package com.walletconnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The wallet's secrets: the password-sealed backup body and the device-encrypted mnemonic. */
@RunWith(RobolectricTestRunner.class)
public class CryptoHelperTest {

    private final CryptoHelper crypto = CryptoHelper.getInstance(RuntimeEnvironment.getApplication());

    @Test
    public void backupOpensOnlyWithItsPassword() {
        String body = "{\"m\":\"" + HdWalletDeriverTest.ABANDON + "\"}";
        String sealed = crypto.encryptData("Secret-123", body);
        assertNotEquals(body, sealed);
        assertEquals(body, crypto.decryptData("Secret-123", sealed));
        // A password one character off must yield the empty string rather than throw or return the
        // body.
        assertEquals("", crypto.decryptData("Secret-124", sealed));
    }

    @Test
    public void storedMnemonicOpensWithItsIv() {
        String data = crypto.encrypt(RuntimeEnvironment.getApplication(), HdWalletDeriverTest.ABANDON);
        String iv = crypto.getIv(RuntimeEnvironment.getApplication());
        assertEquals(HdWalletDeriverTest.ABANDON, crypto.decrypt(data, iv));
        // Decrypting the same data under a different IV must not give back the mnemonic.
        assertNotEquals(HdWalletDeriverTest.ABANDON, crypto.decrypt(data, "0x000102030405060708090a0b0c0d0e0f"));
    }
}
