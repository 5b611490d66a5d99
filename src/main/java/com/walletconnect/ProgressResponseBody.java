/*
 * Decorates a ResponseBody so that every read through its source updates a running byte total and
 * calls the ProgressListener. Length and type are delegated unchanged. source lazily builds a
 * single buffered source over a forwarding wrapper and returns that same object on every later
 * call.
 */
package com.walletconnect;

import androidx.annotation.Nullable;

import java.io.IOException;

// Wraps a response body and reports the bytes read so far to the listener.
public class ProgressResponseBody extends ResponseBody {

    public final ResponseBody responseBody;
    public final ProgressListener listener;

    @Nullable
    public BufferedSource bufferedSource;
    public long bytesRead;

    public ProgressResponseBody(ResponseBody responseBody, ProgressListener listener) {
        this.responseBody = responseBody;
        this.listener = listener;
        this.bytesRead = 0;
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public BufferedSource source() {
        // Built only once, so all callers read through the same buffer and add to the same running
        // total.
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(wrapSource(responseBody.source()));
        }
        return bufferedSource;
    }

    public final Source wrapSource(Source source) {
        return new ForwardingSource(source) {
            @Override
            public long read(Buffer sink, long byteCount) throws IOException {
                long bytesRead = super.read(sink, byteCount);

                // A read result of -1 marks the end and adds nothing: for reads of 8192 and 500
                // bytes and then the end, the listener sees 8192, 8692, and then 8692 with done
                // true. The listener is called without a null check, so it must be non-null.
                ProgressResponseBody.this.bytesRead += bytesRead != -1 ? bytesRead : 0;
                listener.onProgress(ProgressResponseBody.this.bytesRead, responseBody.contentLength(), bytesRead == -1);

                return bytesRead;
            }
        };
    }

    public long getBytesRead() {
        return bytesRead;
    }
}
