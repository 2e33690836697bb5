/*
 * Stand-in for the JPEG codec com.sun.image.codec.jpeg.JPEGCodec that the JDK no longer has.
 * Written from MiteTec's caller (JpegReader); decodes with javax.imageio.
 */
package com.sun.image.codec.jpeg;

import java.io.InputStream;

public final class JPEGCodec {

	private JPEGCodec() {
	}

	public static JPEGImageDecoder createJPEGDecoder(InputStream in) {
		return new JPEGImageDecoder(in);
	}
}
