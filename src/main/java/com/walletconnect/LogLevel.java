package com.walletconnect;

/**
 * The level a Logger2 line is logged at.
 */
public class LogLevel {

    public LogLevel() {
    }

    public LogLevel(PathPair pathPair) {
    }
}
