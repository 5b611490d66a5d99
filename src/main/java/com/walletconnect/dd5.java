package com.walletconnect;

import org.web3j.crypto.Credentials;

/** Mnemonic wallets under their short names; the work is HdWalletDeriver's. */
public class dd5 {

    /** The credentials of the first address under the path (see HdWalletDeriver). */
    public static Credentials b(String mnemonic, String path, String password) {
        return HdWalletDeriver.deriveCredentials(mnemonic, path, password);
    }

    /** A new 12-word mnemonic. */
    public static String h() {
        return HdWalletDeriver.generateMnemonic();
    }
}
