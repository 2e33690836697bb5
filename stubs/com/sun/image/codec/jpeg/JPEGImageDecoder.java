/*
 * Stand-in for the JDK's former com.sun.image.codec.jpeg.JPEGImageDecoder; decodes with javax.imageio.
 */
package com.sun.image.codec.jpeg;

import java.awt.image.BufferedImage;
import java.io.IOException;
import java.io.InputStream;

import javax.imageio.ImageIO;

public final class JPEGImageDecoder {
	private final InputStream in;

	JPEGImageDecoder(InputStream in) {
		this.in = in;
	}

	public BufferedImage decodeAsBufferedImage() throws IOException {
		BufferedImage image = ImageIO.read(in);
		if (image == null)
			throw new IOException("Not a JPEG image");
		return image;
	}
}
