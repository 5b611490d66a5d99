package com.walletconnect;

/**
 * A failure of a PreferenceStore call (the stored value cannot be read or written).
 */
public class ApiException extends Exception {
}
