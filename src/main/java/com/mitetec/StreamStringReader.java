/*
 * Reader that decodes the whole input stream to a String with StreamDecoder up front, then reads
 * from that String.
 */
package com.mitetec;

import java.io.InputStream;
import java.io.StringReader;

public final class StreamStringReader extends StringReader {
  public StreamStringReader(InputStream in) throws Exception {
    super(new StreamDecoder().decode(in));
  }
}
