package com.walletconnect;

import org.web3j.crypto.MnemonicUtils;

/**
 * BIP-39 seed of a mnemonic and passphrase, as the React screens ask for it.
 */
public class MnemonicSeeds {

    public byte[] a(String mnemonic, String passphrase) {
        return MnemonicUtils.generateSeed(mnemonic, passphrase);
    }
}
