package com.walletconnect;

/**
 * The layer-2 account's EdDSA signer over the Baby Jubjub curve. The account-update hashes create
 * it beside the public key's point (BabyJubjubPoint), whose packed form they sign over.
 */
public final class EddsaSigner {
}
