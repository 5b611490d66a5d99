/*
 * Declares a message transport that writes messages, reads or consumes buffered data, and reports
 * whether it is closed.
 */
package com.walletconnect;

public interface Transport {
    /**
     * @throws TransportException when sending fails.
     */
    void write(TransportMessage m) throws TransportException;

    int read(TransportBuffer buffer);

    void consume(TransportBuffer buffer);

    boolean isClosed();
}
