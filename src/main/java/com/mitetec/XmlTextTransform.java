/*
 * Returns the input text unchanged and ignores the XML configuration document.
 */
package com.mitetec;

import org.dom4j.Document;

public final class XmlTextTransform extends DocumentResolverBase {

    public final String transform(String input, Document config) {
        return input;
    }
}
