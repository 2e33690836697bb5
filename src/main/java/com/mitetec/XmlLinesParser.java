/*
 * Reads an XML string, collects the text of every element named line at any depth, and turns those
 * lines into a short summary or a single joined string. parseLines does the parsing for all three
 * other helpers, and transform summarizes its fileName argument as XML text.
 */
package com.mitetec;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.List;

import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;

public final class XmlLinesParser extends DocumentResolverBase
{
  public XmlLinesParser()
  {
    this.enabled = true;
  }
  
  public final String transform(String fileName, Document document)
  {
    return summarize(fileName);
  }
  
  public static final String summarize(String xml)
  {
    String firstLine = null;
    String lastLine = null;
    
    try
    {
      List lines = parseLines(xml);
      for (int i = 0; i < lines.size(); i++) {
        String line = (String)lines.get(i);
        if (!line.trim().equals("")) {
          if (firstLine == null)
            firstLine = line.trim();
          lastLine = line.trim();
        } }
      // With no non-blank lines firstLine is still null here, so the equals call throws and the
      // catch leads to the "e-mail" result. Equal first and last text collapses to the first line
      // alone.
      if (firstLine.equals(lastLine)) lastLine = null;
    } catch (Exception exception) {}
    if (firstLine == null) return "e-mail";
    // A 30-character first line keeps its first 24 characters; a 30-character last line keeps its
    // final 25.
    if (firstLine.length() > 25) firstLine = firstLine.substring(0, 24);
    if (lastLine == null) return firstLine;
    if (lastLine.length() > 25) {
      try {
        lastLine = lastLine.substring(lastLine.length() - 25);
      } catch (Exception exception1) {}
    }
    String buffer = firstLine + " ... " + lastLine;
    return buffer;
  }
  
  public static final List parseLines(String xml)
  {
    List lines = new ArrayList();
    // Null, empty or unparsable input gives an empty list.
    if ((xml == null) || (xml.equals(""))) return lines;
    SAXReader reader = new SAXReader();
    // Keeps the parser from resolving external entities and DTDs.
    try {
      reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
      reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
      reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
    } catch (Exception exception) {}
    try {
      Document doc = reader.read(new StringReader(xml));
      List nodes = doc.selectNodes("//line");
      for (int i = 0; i < nodes.size(); i++) {
        lines.add(((Element)nodes.get(i)).getText());
      }
    } catch (Exception exception) {}
    return lines;
  }
  
  public static final String joinWithBreaks(String xml)
  {
    List lines = parseLines(xml);
    String result = "";
    for (int i = 0; i < lines.size(); i++) {
      // Lines a and b give "a<BR>b"; a single line is returned without any separator.
      if (i > 0) result = result + "<BR>";
      result = result + (String)lines.get(i);
    }
    return result;
  }
  
  public static final String joinWithNewlines(String xml)
  {
    List lines = parseLines(xml);
    String result = "";
    for (int i = 0; i < lines.size(); i++) {
      if (i > 0)
        result = result + "\n";
      result = result + (String)lines.get(i);
    }
    return result;
  }
}
