package com.walletconnect;

import org.web3j.crypto.Credentials;

import quanolio.defi.walletsdk.model.SignedBody;

/** The owner's personal-message signature of a hash under its short name; see SignHelper. */
public class g28 {

    public static SignedBody a(Credentials credentials, byte[] hash) {
        return SignHelper.sign(credentials, hash);
    }
}
