/*
 * Wraps a native socket file descriptor as a standard SocketChannel. Reads and writes are handed
 * to the shared SocketImpl, while close, blocking mode and half-shutdown call NativeSocket
 * directly on the same descriptor taken from impl. Both constructors end in the two-argument form,
 * so impl is always built in one place.
 */
package com.walletconnect;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.channels.ByteChannel;
import java.nio.channels.SocketChannel;
import java.nio.channels.spi.SelectorProvider;

public abstract class AbstractSocketChannel extends SocketChannel
                                            implements ByteChannel, NetworkChannel {

  /**
   * The underlying implementation, shared by the subclasses.
   */
  public final SocketImpl impl;

  /** Numeric value for "shutdown read only". */
  public static final int SHUT_READ = ShutdownHow.SHUT_RD.intValue();

  /** Numeric value for "shutdown write only". */
  public static final int SHUT_WRITE = ShutdownHow.SHUT_WR.intValue();

  /**
   * Constructor using the default selector provider.
   *
   * @param fd Native file descriptor
   */
  public AbstractSocketChannel(final int fd) {
    // Uses SelectorProviders.getDefault() and chains to the other constructor, so the descriptor
    // is wrapped the same way on both paths.
    this(SelectorProviders.getDefault(), fd);
  }

  /**
   * Constructor for subclasses.
   *
   * @param provider Selector provider.
   * @param fd       Native file descriptor.
   */
  public AbstractSocketChannel(final SelectorProvider provider, final int fd) {
    super(provider);
    // The descriptor is wrapped only after SocketChannel's constructor has run; impl is final and
    // is never replaced, so later calls all use this one descriptor.
    this.impl = new SocketImpl(fd);
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public final int getFdVal() {
    return impl.getFd();
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void implCloseSelectableChannel() throws IOException {
    // Closing works by descriptor through NativeSocket and does not go through impl.
    NativeSocket.close(impl.getFd());
  }

  /**
   * {@inheritDoc}
   */
  @Override
  public void implConfigureBlocking(final boolean block)
      throws IOException {
    NativeSocket.setBlocking(impl.getFd(), block);
  }

  @Override
  public int read(final ByteBuffer dst) throws IOException {
    // The byte count, or an end-of-stream value, is whatever impl.read reports; nothing is
    // adjusted here.
    return impl.read(dst);
  }

  @Override
  public long read(final ByteBuffer[] dsts, final int offset,
                   final int length) throws IOException {
    return impl.read(dsts, offset, length);
  }

  @Override
  public SocketChannel shutdownInput() throws IOException {
    // A negative result from NativeSocket.shutdown means failure, and the native error text
    // becomes the IOException message. On success the channel itself is returned so calls can be
    // chained.
    if (NativeSocket.shutdown(impl.getFd(), SHUT_READ) < 0) {
      throw new IOException(NativeSocket.lastErrorMessage());
    }
    return this;
  }

  @Override
  public SocketChannel shutdownOutput() throws IOException {
    // Same failure rule as shutdownInput, but with SHUT_WRITE, so only the sending side is closed.
    if (NativeSocket.shutdown(impl.getFd(), SHUT_WRITE) < 0) {
      throw new IOException(NativeSocket.lastErrorMessage());
    }
    return this;
  }

  @Override
  public int write(final ByteBuffer src) throws IOException {
    return impl.write(src);
  }

  @Override
  public long write(final ByteBuffer[] srcs, final int offset,
                    final int length) throws IOException {
    return impl.write(srcs, offset, length);
  }

}
