package com.walletconnect;

/**
 * A message a Transport writes.
 */
public class TransportMessage {
}
