package com.walletconnect;

/**
 * A phrase that is not a valid BIP-39 mnemonic (unknown word, wrong length or checksum).
 */
public class InvalidMnemonicException extends IllegalArgumentException {

    public InvalidMnemonicException() {
        super("invalid mnemonic, check the words!");
    }
}
