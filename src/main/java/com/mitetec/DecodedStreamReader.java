/*
 * Wraps the String that RtfTextExtractor.readText returns for the given stream in a StringReader,
 * so the whole text is read during construction.
 */
package com.mitetec;

import java.io.InputStream;
import java.io.StringReader;

public final class DecodedStreamReader extends StringReader {
    
    public DecodedStreamReader(InputStream wrapped) throws Exception {
        super(new RtfTextExtractor().readText(wrapped));
    }

}
