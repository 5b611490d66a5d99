package com.walletconnect;

/**
 * A dotted IPv4 address whose octet is not a number from 0 to 255.
 */
public class AddressFormatException extends IllegalArgumentException {
    public AddressFormatException(String message) {
        super(message);
    }
}
