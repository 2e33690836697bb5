/*
 * DecodedImage subclass that decodes JPEG data with the JPEGCodec decoder from
 * com.sun.image.codec.jpeg.
 */
package com.mitetec;

import com.sun.image.codec.jpeg.JPEGCodec;

import java.awt.Image;
import java.io.InputStream;

public final class JpegReader extends DecodedImage {
	public JpegReader(boolean soft, InputStream inputStream, String source) throws Exception {
		super(soft, inputStream, source);
	}

	public JpegReader(boolean soft, String path) throws Exception {
		super(soft, path);
	}

	/**
	 * The type argument is not consulted; the whole stream is decoded into a BufferedImage.
	 */
	public final Image decodeImage(InputStream inputStream, String type) throws Exception {
		return JPEGCodec.createJPEGDecoder(inputStream).decodeAsBufferedImage();
	}
}
