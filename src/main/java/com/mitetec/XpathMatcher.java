/*
 * Tests whether an XML stream has a node matching an XPath expression, returning "OK" on a match
 * and null otherwise. In raw mode document and expression are used as given; otherwise the whole
 * text and the expression are lower-cased first, so matching ignores case but the stream is read
 * fully into memory.
 */
package com.mitetec;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.io.StringWriter;

public final class XpathMatcher implements StreamTextReader
{
  public String expression;
  private final boolean rawInput;
  private final String  xpath;

  
  public XpathMatcher( boolean raw, String xpathExp ) {
    rawInput = raw;
    xpath    = xpathExp;
  }
  

  public final String readText( InputStream in ) throws Exception
  {
    if ( rawInput ) {
      return XmlUtils.readDocument( in ).selectSingleNode( xpath ) != null ? "OK" : null;    
    } else {
      return XmlUtils.readDocument( readLowerCase(in) ).selectSingleNode( toLower( xpath )) != null ? "OK" : null;    
    }
  }


  private StringReader readLowerCase( InputStream in ) throws Exception
  {
    StringWriter writer = new StringWriter();
    IoUtils.copyReader( new InputStreamReader( in ), writer );

    return new StringReader( toLower( writer.toString() ));
  }


  private String toLower( String source ) { 
    return source.toLowerCase();
  }
}
