/*
 * Decodes the whole stream up front and then reads the decoded text as characters.
 */
package com.mitetec;

import java.io.InputStream;
import java.io.StringReader;

public final class DecodingStringReader extends StringReader {
	public DecodingStringReader(InputStream crypt) throws Exception {
		super(new StreamDecoder().decode(crypt));
	}
}
