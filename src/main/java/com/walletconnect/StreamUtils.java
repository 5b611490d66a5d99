/*
 * Stream helpers that check for null arguments and then loop over InputStream reads. copy moves
 * everything in 4096-byte chunks and returns the byte count as a long, without closing or flushing
 * either stream.
 */
package com.walletconnect;

import com.google.common.base.Preconditions;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class StreamUtils {

  public static long copy(InputStream from, OutputStream to) throws IOException {
    Preconditions.checkNotNull(from);
    Preconditions.checkNotNull(to);
    byte[] buffer = new byte[4096];

    long total;
    int read;
    for(total = 0L; (read = from.read(buffer)) != -1; total += (long)read) {
      to.write(buffer, 0, read);
    }

    return total;
  }

  public static int read(
      InputStream in, byte[] b, int off, int len) throws IOException {
    Preconditions.checkNotNull(in);
    Preconditions.checkNotNull(b);
    // A len of zero returns 0 without reading. Otherwise the result is smaller than len only when
    // the stream ends early.
    if (len < 0) {
      throw new IndexOutOfBoundsException("len is negative");
    } else {
      int total;
      int result;
      // reads until len bytes are read or the stream ends
      for(total = 0; total < len && (result = in.read(b, off + total, len - total)) != -1; total += result) {
      }

      return total;
    }
  }
}
