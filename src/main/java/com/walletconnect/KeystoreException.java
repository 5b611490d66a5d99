/*
 * Checked exception whose constructors always use DEFAULT_MESSAGE; since that field is not final,
 * reassigning it changes the message of later instances.
 */
package com.walletconnect;

public class KeystoreException extends Exception {

    public static String DEFAULT_MESSAGE = "unable to create keystore file!";


    public KeystoreException() {
        super(DEFAULT_MESSAGE);
    }

    public KeystoreException(Throwable cause) {
        super(DEFAULT_MESSAGE, cause);
    }
}
