/*
 * Text transform that reads a stream through ByteCodec.digest, reporting progress to the counter,
 * and returns the digest upper-cased and passed through padLeft with width 32. It registers under
 * the name "MD5", the extension ".md5" and format id 1.
 */
package com.mitetec;

import java.io.InputStream;

/*****************************************************************
 * Calculates an MD5 checksum
 *******************************************************************/
public final class Md5Checksum extends TextTransformTask
{  
  public final static String EXTENSION = ".md5";
  
  public Md5Checksum()
  {
    super();
  }
  
  public final String transformStream(InputStream is, ProgressCounter monitor)
  throws Exception
  {
    String result = ByteCodec.digest(is, monitor);
    
    // padLeft with width 32 is applied to the upper-cased result before it is returned.
    return
    (
      padLeft(result.toUpperCase(), 32)
    );
  }
  
  public final String getName()
  {
    return "MD5";
  }
  
  public final String getExtension()
  {
    return(EXTENSION);
  }
  
  public final int getFormatId()
  {
    return(1);
  }
}
