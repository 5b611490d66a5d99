/*
 * Reads one 64-bit value from the file source, in the byte order the header names, and stores it
 * in the inherited value field.
 */
package com.walletconnect;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

public class ChunkOffsetReader extends ChunkReader {
    public ChunkOffsetReader(FileChannelSource source,
                             ChunkHeader data,
                             int offsetType)
            throws IOException {
        ByteBuffer buffer = ByteBuffer.allocate(8);
        buffer.order(data.bigEndian ? ByteOrder.BIG_ENDIAN : ByteOrder.LITTLE_ENDIAN);
        // The read position is offset + offsetType * entrySize + 44; for example, offset 100,
        // offsetType 2 and entrySize 16 give 176.
        this.value=source.readLong(buffer,data.offset+offsetType*data.entrySize+44L);
    }
}
