/*
 * Adapts a socket channel to the program's callback-driven I/O loop. connect creates the transport
 * and read allocator, and attach stores the loop and selection key; both must run before any read,
 * write or close. readAvailable reads one buffer per call and pushes queued data to the consumer
 * through EmitHelper, while write re-posts itself onto the loop thread. Errors are held back while
 * received data is still queued, and the close and error callbacks each fire at most once.
 */
package com.walletconnect;

import android.util.Log;

import java.io.IOException;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.channels.CancelledKeyException;
import java.nio.channels.SelectionKey;
import java.nio.channels.SocketChannel;

public class NioSocket implements FailureCallback {
    protected SelectionKey selectionKey;
    private IoLoop eventLoop;
    protected ReadAllocator bufferPool;
    private SocketTransport transport;
    private BaseCallback errorCallback;
    private InetSocketAddress address;
    private boolean paused = false;
    /**
     * Received bytes the consumer has not yet taken; while this holds anything, handleError defers
     * reports.
     */
    private BufferList readBuffers = new BufferList();
    private boolean closed;
    private BaseCallback closeCallback;
    private ResultCallback resultCallback;
    /**
     * The deferred error, kept until readBuffers drains; errorPending is the real flag because end
     * of stream defers a null exception.
     */
    private Exception pendingException;
    private boolean errorPending;
    private boolean errorReported;

    public void connect(SocketChannel socketChannel, InetSocketAddress inetSocketAddress) throws IOException {
        this.address = inetSocketAddress;
        bufferPool = new ReadAllocator();
        transport = new SocketChannelTransport(socketChannel);
    }

    public void closeChannel() {
        // The key is cancelled first so the selector stops reporting readiness; a failure while
        // closing is swallowed.
        selectionKey.cancel();
        try {
            transport.close();
        } catch (IOException ignored) {

        }
    }

    public InetSocketAddress getAddress() {
        return address;
    }

    /**
     * Keeps write interest only while output is pending: 10 remaining bytes give OP_READ |
     * OP_WRITE, 0 gives OP_READ alone. A cancelled key raises an IOException, which write handles
     * as a failed write.
     */
    public final void updateInterestOps(int remaining) throws IOException {
        if (!selectionKey.isValid()) {
            throw new IOException(new CancelledKeyException());
        }
        if (remaining > 0) {
            selectionKey.interestOps(SelectionKey.OP_READ | SelectionKey.OP_WRITE);
        }
        else {
            selectionKey.interestOps(SelectionKey.OP_READ);
        }
    }
    public void onConnected() {
    }

    public int readAvailable() {
        flushPendingErrors();

        if (paused) {
            return 0;
        }

        int total = 0;
        boolean eof = false;
        try {
            ByteBuffer b = bufferPool.allocate();
            long read = transport.read(b);
            if (read < 0) {
                closeChannel();
                eof = true;
            }
            else {
                total += read;
            }
            // Only a read that produced bytes is flipped, so the consumer sees them from position
            // 0, and queued; buffers from zero-byte or end-of-stream reads go back to the pool.
            if (read > 0) {
                bufferPool.track(read);
                b.flip();
                readBuffers.add(b);
                EmitHelper.emitAll(this, readBuffers);
            } else {
                BufferList.reclaim(b);
            }
            // End of stream takes the error path with a null exception, so its report is deferred
            // if data is still queued, while the close callback fires right away.
            if (eof) {
                handleError(null);
                finishClose(null);
            }
        }
        catch (Exception e) {
            closeChannel();
            handleError(e);
            finishClose(e);
        }

        return total;
    }


    public void finishClose(Exception ex) {
        if (closed) {
            return;
        }
        closed = true;
        if (closeCallback != null) {
            closeCallback.onCompleted(ex);
            closeCallback = null;
        }
    }

    public void reportError(Exception ex) {
        if (errorReported) {
            return;
        }
        errorReported = true;
        if (errorCallback != null) {
            errorCallback.onCompleted(ex);
        }
        else {
            // Without an error callback only a real exception is logged; a null from end of stream
            // passes silently.
            if (ex != null) {
                Log.e("NIO", "Unhandled exception", ex);
            }
        }
    }

    public void handleError(Exception ex) {
        // Deferring lets the consumer receive all queued data before learning of the error.
        if (readBuffers.hasRemaining()) {
            pendingException = ex;
            errorPending = true;
        }
        else {
            reportError(ex);
        }
    }

    public void attach(IoLoop server, SelectionKey key) {
        eventLoop = server;
        selectionKey = key;
    }

    @Override
    public boolean isPaused() {
        return paused;
    }

    @Override
    public void write(final BufferList list) {
        // Calls from other threads are re-posted; on the loop thread the repeated call passes this
        // check and writes.
        if (eventLoop.getThread() != Thread.currentThread()) {
            eventLoop.post(new Runnable() {
                @Override
                public void run() {
                    write(list);
                }
            });
            return;
        }

        if (!transport.isConnected()) {
            return;
        }

        try {
            // The count written comes from the list's remaining bytes: 100 before and 40 after
            // reports 60, and those 40 keep OP_WRITE set.
            int before = list.remaining();
            ByteBuffer[] toWrite = list.toArray();
            transport.write(toWrite);
            list.addAll(toWrite);
            updateInterestOps(list.remaining());
            eventLoop.onBytesWritten(before - list.remaining());
        }
        catch (IOException exception) {
            closeChannel();
            handleError(exception);
            finishClose(exception);
        }
    }

    @Override
    public void close() {
        // An explicit close fires only the close callback, with a null exception; the error
        // callback is not invoked.
        closeChannel();
        finishClose(null);
    }

    @Override
    public void setErrorCallback(BaseCallback closed) {
        errorCallback = closed;
    }

    @Override
    public void setResultCallback(ResultCallback callback) {
        resultCallback = callback;
    }

    @Override
    public void setCloseCallback(BaseCallback callback) {
        closeCallback = callback;
    }


    public final void flushPendingErrors() {
        // Queued data is offered again first; the deferred error is reported only once that
        // empties the list, otherwise it waits for a later call.
        if (readBuffers.hasRemaining()) {
            EmitHelper.emitAll(this, readBuffers);
        }
        if (errorPending && !readBuffers.hasRemaining()) {
            errorPending = false;
            Exception ex = pendingException;
            pendingException = null;
            reportError(ex);
        }
    }

    @Override
    public ResultCallback getResultCallback() {
        return resultCallback;
    }
}
