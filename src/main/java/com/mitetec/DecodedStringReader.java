package com.mitetec;

import java.io.PushbackInputStream;
import java.io.StringReader;

/**
 * Reader over the text of a PDF document.
 */
public final class DecodedStringReader extends StringReader {

	public DecodedStringReader(PushbackInputStream in) throws Exception {
		super(new PdfTextExtractor().readText(in));
	}
}
