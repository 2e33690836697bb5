/*
 * Buffers a whole source stream in memory at construction, throwing if the copier's error reporter
 * flags a failure, and serves that buffer afterwards.
 */
package com.mitetec;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public final class DecompressedStream implements StreamSource {
    private final ByteArrayInputStream bais;
    public DecompressedStream(final InputStream compressedSource) throws Exception {
        final ByteArrayOutputStream baos = new ByteArrayOutputStream();
        final StreamCopier sc = new StreamCopier();
        sc.copyStream(compressedSource, baos);
        if (sc.errorReporter.failed) {
            throw new Exception("FastArchiveStream");
        }
        bais = new ByteArrayInputStream(baos.toByteArray());
    }

    public final InputStream openStream() throws Exception {
        // The same stream object comes back on every call, so successive readers share one read
        // position.
        return bais;
    }
}
