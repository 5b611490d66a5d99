/*
 * Exposes a file as a byte channel by opening a FileInputStream and reading through its
 * FileChannel. Positional reads leave the channel's position unchanged, unlike plain reads.
 * Closing the stream also closes its channel, so isOpen then reports false.
 */
package com.walletconnect;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

public class FileChannelStream implements PositionalByteChannel {
    public FileInputStream stream;
    public FileChannel channel;
    public File file;

    public FileChannelStream(File file) throws IOException {
        this.file = file;
        open();
    }

    /**
     * Called by the constructor; the channel is tied to this stream.
     */
    public void open() throws IOException {
        stream = new FileInputStream(file);
        channel = stream.getChannel();
    }

    @Override
    public void close() throws IOException {
        stream.close();
    }

    @Override
    public boolean isOpen() {
        return channel.isOpen();
    }

    @Override
    public int read(ByteBuffer dst) throws IOException {
        return channel.read(dst);
    }

    @Override
    public int write(ByteBuffer src) throws IOException {
        return channel.write(src);
    }

    @Override
    public int read(ByteBuffer dst, long position) throws IOException {
        return channel.read(dst, position);
    }

}
