/*
 * Resolver whose transform returns the input text unchanged and ignores the document.
 */
package com.mitetec;

import org.dom4j.Document;

public final class PassthroughDocumentFilter extends DocumentResolverBase {
   @Override
   public final String transform(String text, Document document) {
      return text;
   }
}
