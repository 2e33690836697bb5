/*
 * Holds one stream object and closes it on release if it is an InputStream or OutputStream,
 * ignoring close errors; getValue always returns null.
 */
package com.mitetec;

import java.io.InputStream;
import java.io.OutputStream;

public final class StreamHolder
  extends AbstractPlugin
{
  public Object stream = null;
  
  public final Object getValue() {
    return null;
  }
  
  public final void init() throws Exception {}
  
  public final void release()
  {
    if (this.stream != null) {
      try {
        if ((this.stream instanceof InputStream)) {
          ((InputStream)this.stream).close();
        } else if ((this.stream instanceof OutputStream)) {
          ((OutputStream)this.stream).close();
        }
      }
      catch (Exception exception) {}
      // Clearing the reference makes a second release a no-op; objects of other types are dropped
      // without being closed.
      this.stream = null;
    }
  }
  
  public final Object getStream()
  {
    return this.stream;
  }
  
  public final Object setStream(Object stream)
  {
    this.stream = stream;
    return stream;
  }
}
