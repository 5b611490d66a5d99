package com.walletconnect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.web3j.crypto.MnemonicUtils;

/** Owner keys from a mnemonic: BIP-39 seed, BIP-44 path m/44'/60'/0'/0/0. */
public class HdWalletDeriverTest {

    static final String ABANDON = "abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon abandon about";

    @Test
    public void knownMnemonicGivesItsFirstEthereumAddress() {
        // the BIP-39 test mnemonic's first Ethereum address (as every BIP-44 wallet derives it)
        String address = HdWalletDeriver.deriveCredentials(ABANDON, "m/44'/60'/0'/0", "").getAddress();
        assertEquals("0x9858effd232b4033e47d90003d41ec34ecaeda94", address);
        // the chain path and the full path to index 0 name the same key
        assertEquals(address, HdWalletDeriver.deriveCredentials(ABANDON, "m/44'/60'/0'/0/0", "").getAddress());
    }

    @Test
    public void newMnemonicIsValidAndABadOneIsRefused() {
        String mnemonic = HdWalletDeriver.generateMnemonic();
        assertEquals(12, mnemonic.split(" ").length);
        assertTrue(MnemonicUtils.validateMnemonic(mnemonic));
        assertThrows(InvalidMnemonicException.class,
                () -> HdWalletDeriver.deriveCredentials(ABANDON.replace("about", "abandon"), "m/44'/60'/0'/0", ""));
    }
}
