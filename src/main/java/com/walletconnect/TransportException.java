package com.walletconnect;

/**
 * A Transport failed to send.
 */
public class TransportException extends Exception {
}
