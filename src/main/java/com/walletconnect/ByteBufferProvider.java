/*
 * Contract for an object that can hand out a ByteBuffer.
 */
package com.walletconnect;

import java.nio.ByteBuffer;

public interface ByteBufferProvider {
  ByteBuffer getByteBuffer();
}
