package com.mitetec;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.OutputStream;

/**
 * Writes pictures in PNG format with ImageWriterUtil.
 */
public final class PngImageCodec extends ImageCodec {

	public final String getFormatName() {
		return "PNG";
	}

	public final BufferedImage toBufferedImage(Image image) {
		return ImageUtils.toBufferedImage(image);
	}

	public final boolean writeImage(BufferedImage image, OutputStream out) throws Exception {
		return ImageWriterUtil.writeImage(image, out);
	}
}
