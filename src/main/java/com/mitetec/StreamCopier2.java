/*
 * Passes a stream through a codec in 8192-byte chunks, reporting each chunk's byte count to an
 * optional progress counter, and returns what the codec's reset yields at end of stream.
 */
package com.mitetec;

import java.io.InputStream;

public final class StreamCopier2
{
  public static final Object copy(InputStream sream, final Codec coder, ProgressCounter callback)
      throws Exception
  {
    final byte[] buff = new byte[8192];
    int count;

    while( (count = sream.read(buff)) != -1)
    {
      coder.decode(buff, 0, count);
      if(callback != null)
      {
        callback.advance(count);
      }
    }
    return coder.reset();
  }
}
