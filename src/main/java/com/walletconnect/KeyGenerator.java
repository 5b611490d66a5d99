package com.walletconnect;

/**
 * The layer-2 key signer under the name the DEX account checks create before deriving a key.
 */
public class KeyGenerator extends PoseidonSigner {
}
