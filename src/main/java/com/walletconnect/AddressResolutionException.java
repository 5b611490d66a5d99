package com.walletconnect;

/**
 * An address that could not be turned into a host.
 */
public class AddressResolutionException extends RuntimeException {
    public AddressResolutionException(Throwable cause) {
        super(cause);
    }
}
