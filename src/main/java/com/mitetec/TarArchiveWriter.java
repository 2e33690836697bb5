/*
 * Writes a tar archive through TarOutputStream wrapped around a GzipStream. writeBuffered must
 * come first to open both streams. writeEntry then adds one entry at a time, and finish ends the
 * archive, closes both streams and clears the fields. isComplete always returns false.
 */
package com.mitetec;

import java.io.InputStream;
import java.io.OutputStream;

import org.apache.tools.tar.TarEntry;
import org.apache.tools.tar.TarOutputStream;

public final class TarArchiveWriter extends AbstractStreamWriter {
    public GzipStream gzipOut = null;
    public TarOutputStream tarOut = null;

    /**
     * Opens the tar stream over the given output stream.
     *
     * @param buffer the stream the archive is written to.
     */
    public final void writeBuffered(final OutputStream buffer) throws Exception {
        gzipOut = new GzipStream(buffer);
        tarOut = new TarOutputStream(gzipOut);
    }

    public final void writeEntry(
            final String name,
            final long target,
            final long fileSize,
            final InputStream of,
            final Configurable io
    ) throws Exception {
        // The header records name, modification time target and size fileSize; the bytes copied
        // from "of" are expected to total fileSize.
        TarEntry entry = new TarEntry(name);
        entry.setModTime(target);
        entry.setSize(fileSize);
        tarOut.putNextEntry(entry);

        final byte[] buffer = new byte[8192];
        int sz = 0;
        // A null "of" writes an entry with a header but no data.
        if (of != null) {
            // Copies in 8192-byte chunks until read returns -1, and writes only the sz bytes
            // actually read.
            while ((sz = of.read(buffer, 0, buffer.length)) != -1) {
                tarOut.write(buffer, 0, sz);
            }
        }

        tarOut.closeEntry();
    }

    public final void finish() throws Exception {
        // Keeps the first failure, still attempts each close so both streams are released, and
        // ignores gzip close errors.
        Exception failure = null;
        try {
            tarOut.finish();
        } catch (Exception e) {
            failure = e;
        }
        try {
            tarOut.close();
        } catch (Exception e) {
            if (failure == null) {
                failure = e;
            }
        }
        try {
            gzipOut.close();
        } catch (Exception ignored) {
        }

        // With the fields cleared, writeEntry fails with NullPointerException until writeBuffered
        // is called again.
        tarOut = null;
        gzipOut = null;
        if (failure != null) {
            throw failure;
        }
    }

    public final boolean isComplete() {
        return false;
    }
}
