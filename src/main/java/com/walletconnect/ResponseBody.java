/*
 * Base class for a response body: subclasses supply the byte source and the content length, and
 * close and openInputStream both work through source().
 */
package com.walletconnect;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import okio.BufferedSource;

public abstract class ResponseBody implements Closeable {

    public abstract long contentLength() throws IOException;

    @Override
    public void close() throws IOException {
        // Closing the body means closing whatever source() returns at that moment.
        source().close();
    }

    public final InputStream openInputStream() throws IOException {
        return source().inputStream();
    }

    /** Source of bytes for this body. */
    public abstract BufferedSource source() throws IOException;
}
