package com.mitetec;

import java.io.IOException;
import java.io.OutputStream;

import org.apache.tools.bzip2.CBZip2OutputStream;

/**
 * The compressed stream of a .tar.bz2 archive (TarArchiveWriter): writes the
 * "BZ" signature, then the bzip2 data.
 */
public final class GzipStream extends CBZip2OutputStream {

	public GzipStream(OutputStream out) throws IOException {
		super(writeSignature(out));
	}

	private static OutputStream writeSignature(OutputStream out) throws IOException {
		out.write('B');
		out.write('Z');
		return out;
	}
}
