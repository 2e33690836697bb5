/*
 * Parses an RTF stream into a Swing document with RTFEditorKit and returns the document's plain
 * text, trimmed.
 */
package com.mitetec;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;

import javax.swing.text.Document;
import javax.swing.text.rtf.RTFEditorKit;

public final class RtfTextExtractor implements StreamTextReader {
   public final String readText(InputStream stream) throws Exception {
      RTFEditorKit kit = new RTFEditorKit();
      Document document = kit.createDefaultDocument();
      // The reader decodes with the platform default charset; closing it below also closes the
      // caller's stream.
      BufferedReader reader = new BufferedReader(new InputStreamReader(stream));
      kit.read(reader, document, 0);
      reader.close();
      // Taking the text over the full length and trimming drops leading and trailing whitespace
      // and line breaks.
      return document.getText(0, document.getLength()).trim();
   }
}
