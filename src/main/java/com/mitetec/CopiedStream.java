/*
 * Wraps an input stream and, on request, yields its decrypted content as an in-memory stream.
 */
package com.mitetec;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;

public final class CopiedStream {
	
	private final InputStream sourceInputStream;
	
	
	public CopiedStream(final InputStream is) {
		sourceInputStream = is;
	}


	/**
	 * Decrypts the source with a cipher made from GzipConstants.SIGNATURE, buffers the whole
	 * result in memory, and returns a stream over that buffer.
	 */
	public final InputStream getCopy() throws Exception {
		
		final ByteArrayOutputStream bos = new ByteArrayOutputStream();
		final CryptoCipher encryption = CryptoCipher.createDesFromKey(GzipConstants.SIGNATURE);
		encryption.decryptStream(sourceInputStream, bos);
		
		return new ByteArrayInputStream(bos.toByteArray());
	}
	
}
