/*
 * Wraps a stream, drops the first eight bytes written and passes every later byte through; flush
 * and close go to the wrapped stream.
 */
package com.mitetec;

import java.io.IOException;
import java.io.OutputStream;

public final class SkipHeaderOutputStream extends OutputStream {
    private int count = 0;
    private final OutputStream out;

    public SkipHeaderOutputStream(OutputStream out1) throws IOException {
        out = out1;
    }

    public final void close() throws IOException {
        out.close();
    }

    public final void write(int b) throws IOException {
        // Array writes reach this method byte by byte through OutputStream's default methods, so
        // the first eight bytes are dropped however they are written.
        if (count > 7) {
            count++;
            out.write(b);
            return;
        }

        count++;
    }

    public final void flush() throws IOException {
        out.flush();
    }
}
