package com.walletconnect;

/**
 * A buffer a Transport reads into.
 */
public class TransportBuffer {
}
