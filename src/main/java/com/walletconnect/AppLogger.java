package com.walletconnect;

/**
 * The QR decoders' log calls (debug, log) under their name; Logger writes them.
 */
public class AppLogger extends Logger {
}
