package com.walletconnect;

import org.web3j.crypto.Credentials;

import quanolio.defi.walletsdk.model.SignedBody;

/**
 * The personal-message signature of a hash, from the owner's credentials or a hex private key.
 */
public class SignHelper {

    public static SignedBody sign(Credentials credentials, byte[] message) {
        return MessageSigner.sign(credentials, message);
    }

    public static SignedBody sign(String privateKey, byte[] message) {
        return MessageSigner.sign(Credentials.create(privateKey), message);
    }
}
