package com.mitetec;

import java.io.InputStream;

/**
 * Reads text from a stream.
 */
public interface StreamTextReader {

  /**
   * Reads text from stream.
   */
  public String readText(InputStream in) throws Exception;
}
