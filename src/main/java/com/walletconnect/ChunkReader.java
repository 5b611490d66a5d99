package com.walletconnect;

/**
 * Reads one value of a chunk of a file; value holds what was read.
 */
public abstract class ChunkReader {
    public long value;
}
