package com.walletconnect;

import org.web3j.crypto.Bip32ECKeyPair;
import org.web3j.crypto.Credentials;
import org.web3j.crypto.MnemonicUtils;

import java.security.SecureRandom;

/**
 * BIP-39 mnemonics and BIP-32/44 key derivation for the wallet's owner key.
 */
public class HdWalletDeriver {

    /** A new 12-word English mnemonic from 128 bits of secure randomness. */
    public static String generateMnemonic() {
        byte[] entropy = new byte[16];
        new SecureRandom().nextBytes(entropy);
        return MnemonicUtils.generateMnemonic(entropy);
    }

    /**
     * The credentials of the first address under the path: the callers pass the chain's path
     * "m/44'/60'/0'/0", which gives m/44'/60'/0'/0/0; a path with an address index (five levels)
     * is used as it stands. The password is the BIP-39 passphrase ("" for none). A phrase that is
     * not a valid BIP-39 mnemonic throws InvalidMnemonicException.
     */
    public static Credentials deriveCredentials(String mnemonic, String path, String password) {
        if (mnemonic == null || !MnemonicUtils.validateMnemonic(mnemonic)) throw new InvalidMnemonicException();
        byte[] seed = MnemonicUtils.generateSeed(mnemonic, password == null ? "" : password);
        String[] levels = path.replaceFirst("^m/?", "").split("/");
        int depth = levels.length < 5 ? levels.length + 1 : levels.length;
        int[] indexes = new int[depth];
        for (int i = 0; i < levels.length; i++) {
            String level = levels[i];
            boolean hardened = level.endsWith("'");
            int index = Integer.parseInt(hardened ? level.substring(0, level.length() - 1) : level);
            indexes[i] = hardened ? index | Bip32ECKeyPair.HARDENED_BIT : index;
        }
        Bip32ECKeyPair master = Bip32ECKeyPair.generateKeyPair(seed);
        return Credentials.create(Bip32ECKeyPair.deriveKeyPair(master, indexes));
    }
}
