/*
 * Consumes the first two bytes of a raw stream, then wraps the rest in a bzip2 decoder. Reads and
 * getStream both go through the decoder. close shuts the raw stream and then the decoder,
 * swallowing any failure, and finalization calls close.
 */
package com.mitetec;

import java.io.InputStream;

import org.apache.tools.bzip2.CBZip2InputStream;

public final class Bzip2Reader {

	public Bzip2Reader(InputStream stream) throws Exception {
		// skip the two-byte stream signature, which the decoder does not expect
		stream.read(new byte[2]);
		source = stream;
		decoder = new CBZip2InputStream(stream);
	}
	public final int read(byte[] mBZip2Out) throws Exception {
		return decoder.read(mBZip2Out);
	}
	public final void close() throws Exception {
		try {
			source.close();
		} catch (Exception e1) {
		}
		try {
			decoder.close();
		} catch (Exception e) {
		}
	}
	public CBZip2InputStream decoder = null;
	public final InputStream getStream() {
		return decoder;
	}
	public final void finalize() throws Throwable {
		close();
		super.finalize();
	}
	private InputStream source = null;
}
