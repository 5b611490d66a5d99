package com.walletconnect;

import org.web3j.crypto.Credentials;

import quanolio.defi.walletsdk.metaTx.SignMetaTransaction;
import quanolio.defi.walletsdk.model.SignedBody;

/**
 * Signs a message as an Ethereum personal message (EIP-191: "\x19Ethereum Signed Message:\n" and
 * the length before it), as eth_sign and personal_sign expect.
 */
public class MessageSigner {

    public static SignedBody sign(Credentials credentials, byte[] message) {
        return SignMetaTransaction.genSignMessage(credentials, message);
    }
}
