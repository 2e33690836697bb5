/*
 * A Reader over the text that ExcelTextReader extracts from the stream, read fully at
 * construction. read(char[]) fills the buffer from offset 0.
 */
package com.mitetec;

import java.io.IOException;
import java.io.InputStream;
import java.io.StringReader;

public final class XlsReader extends StringReader {

	public XlsReader(InputStream in) throws Exception {
		super(new ExcelTextReader().readText(in));
	}

	public final int read(char[] sourceArray) throws IOException {
		return read(sourceArray, 0, sourceArray.length);
	}
}
