/*
 * Declares reading text from a Reader and opening a named file, with a shared buffer size.
 */
package com.mitetec;

import java.io.Reader;

public interface BufferedTextLoader {
	public static final short BUFFER_SIZE=2048;

	public int read(Reader r) throws Exception;

	public void open(String fileName) throws Exception;

}
