package com.mitetec;

import java.io.InputStream;

/**
 * A stream source interface.
 */
public interface StreamSource {

    /**
     * Attempts to open the source.
     * @return the stream
     * @throws Exception if an error occurs
     */
    InputStream openStream() throws Exception;

}
