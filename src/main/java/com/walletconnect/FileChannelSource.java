package com.walletconnect;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

/**
 * Reads values from a file at given positions.
 */
public class FileChannelSource {
    public final FileChannel channel;

    public FileChannelSource(FileChannel channel) {
        this.channel = channel;
    }

    /** Reads a long at position, in the buffer's byte order. */
    public long readLong(ByteBuffer buffer, long position) throws IOException {
        buffer.clear();
        buffer.limit(8);
        while (buffer.hasRemaining()) {
            if (channel.read(buffer, position + buffer.position()) < 0) {
                throw new java.io.EOFException();
            }
        }
        return buffer.getLong(0);
    }
}
