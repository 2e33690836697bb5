/*
 * Reads the whole input into memory when constructed, puts GzipConstants.GZIP_HEADER in front of
 * it, and then answers every read from that combined byte array.
 */
package com.mitetec;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

public final class BufferedDecodeStream extends InputStream
{
private final InputStream source;

public BufferedDecodeStream(InputStream input) throws Exception
{
 // The input is copied to its end here, so construction blocks until the source is exhausted and
 // holds all of its bytes at once.
 ByteArrayOutputStream buffer = new ByteArrayOutputStream();
 buffer.write(GzipConstants.GZIP_HEADER);
 IoUtils.copyStream(input, buffer);
 this.source = new ByteArrayInputStream(buffer.toByteArray());
}

/**
 * All reads, and available(), delegate to the in-memory array, so the header bytes always come out
 * before the copied input.
 */
public final int read() throws IOException
{
 return this.source.read();
}

public final int read(byte[] bytes, int offset, int length) throws IOException
{
 return this.source.read(bytes, offset, length);
}

public final int available() throws IOException
{
 return this.source.available();
}
}
