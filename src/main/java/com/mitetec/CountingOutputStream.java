/*
 * Output stream that counts the bytes written through it, optionally forwards them to another
 * stream and reports each byte to a progress tracker.
 */
package com.mitetec;

import java.io.IOException;
import java.io.OutputStream;

public final class CountingOutputStream extends OutputStream {
  public CountingOutputStream(OutputStream out) {
    this(out, null);
  }

  public CountingOutputStream() {
    this(null, null);
  }

  /**
   * Either argument may be null; with no stream it only measures how many bytes would be written.
   */
  public CountingOutputStream(OutputStream out, final ProgressTracker pt) {
    super();
    this.count = 0L;
    this.outputStream = out;
    this.progress = pt;
  }

  @Override
  public final void write(final int b) throws IOException {
    if (this.outputStream != null) {
      this.outputStream.write(b);
    }
    if (this.progress != null) {
      this.progress.advance(1L);
    }
    ++this.count;
  }

  @Override
  public final void flush() throws IOException {
    if (this.outputStream != null) {
      this.outputStream.flush();
    }
  }

  @Override
  public final void close() throws IOException {
    if (this.outputStream != null) {
      this.outputStream.close();
    }
  }

  public final long getCount() {
    return this.count;
  }

  public long count;
  private final ProgressTracker progress;
  private final OutputStream outputStream;
}
