package com.mitetec;

import java.io.BufferedOutputStream;
import java.io.OutputStream;

/**
 * An archive writer (tar.gz, tar.bz2) that writes its archive through a buffer to the given stream.
 */
public abstract class AbstractStreamWriter implements EntryWriter {

	/**
	 * Opens the archive over the given, buffered, stream.
	 */
	public abstract void writeBuffered(OutputStream buffer) throws Exception;

	public final void writeTo(OutputStream stream) throws Exception {
		writeBuffered(new BufferedOutputStream(stream, 8192));
	}
}
