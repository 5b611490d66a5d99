package com.walletconnect;

/**
 * A chunk's header: its byte order, where its entries start and the size of one entry.
 */
public class ChunkHeader {
    public boolean bigEndian;
    public long offset;
    public int entrySize;
}
