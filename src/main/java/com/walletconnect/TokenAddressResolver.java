package com.walletconnect;

/**
 * The token of an EIP-681 transfer link ("ethereum:0xToken/transfer?address=..."): the address
 * after the scheme, as QrCodeParser.extractAddress reads it ("" when it is not an address).
 */
public final class TokenAddressResolver {

    private TokenAddressResolver() {
    }

    public static String resolve(String uri) {
        return QrCodeParser.extractAddress(uri);
    }
}
