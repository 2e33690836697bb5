/*
 * Encodes a BufferedImage as BMP to a stream. On Java 5 or later it tries the platform ImageIO
 * writer, otherwise a helper writer, and in both branches the Jimi library is the fallback.
 */
package com.mitetec;

import com.sun.jimi.core.Jimi;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.OutputStream;

import javax.imageio.ImageIO;

/**
 * Writes images in BMP format.
 */
public final class BmpImageWriter extends ImageCodec {

	public final BufferedImage toBufferedImage(Image image) {
		return ImageUtils.toBufferedImage(image);
	}


	public final String getFormatName() {
		return "BMP";
	}


	public final boolean writeImage(BufferedImage image, OutputStream output) throws Exception {

		boolean resultValue = false;

		if (PlatformInfo.isJava15OrLater) {

			resultValue = ImageIO.write(image,
					getFormatName(),
					output);

			// ImageIO.write returns false when no BMP writer is registered, and Jimi then writes
			// the image instead.
			if (!resultValue) {
				Jimi.putImage("image/bmp", image, output);
				resultValue = true;
			} else 
				resultValue = true;

		} else {
			boolean supported = false;

			try {
				supported = ImageWriterUtil.writeImage(image, output);
			} catch (Exception ex2) {
				ex2.printStackTrace();
			}

			if (!supported) {
				Jimi.putImage("image/bmp", image, output);
				resultValue = true;
			} else 
				resultValue = true;
		}

		return resultValue;
	}
}
