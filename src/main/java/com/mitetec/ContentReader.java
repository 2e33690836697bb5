package com.mitetec;

import java.io.InputStream;
import java.io.StringReader;

/**
 * Reader over the text loaded from the given stream.
 */
public final class ContentReader extends StringReader {
    /**
     * The text is loaded during construction, so any read failure is thrown from the constructor.
     */
    public ContentReader(InputStream si) throws Exception {
        super(new ConfigReader(si).getConfigText());
    }

    public ContentReader(ConfigReader builder) throws Exception {
        super(builder.getConfigText());
    }
}
