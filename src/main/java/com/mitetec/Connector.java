/*
 * Declares opening a named connection with options as an opaque object, which the session,
 * stream-reading and release methods take back.
 */
package com.mitetec;

import java.io.InputStream;

public interface Connector {
    public Object open(String name, Object options) throws Exception;

    public ArchiveEntry2 createSession(Object connection) throws Exception;

    public InputStream readStream(Object connection, ArchiveEntry2 entry) throws Exception;

    public void release(Object connection);
}
