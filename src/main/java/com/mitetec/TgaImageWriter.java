/*
 * Writes images as TGA through Jimi and converts generic AWT images to BufferedImage through
 * ImageUtils.
 */
package com.mitetec;

import com.sun.jimi.core.Jimi;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.OutputStream;

public final class TgaImageWriter extends ImageCodec {
	public final String getFormatName() {
		return "TGA";
	}

	public final boolean writeImage(BufferedImage image, OutputStream s) throws Exception {
		Jimi.putImage("image/tga", image, s);

		// Returns true whenever putImage does not throw; failures surface as exceptions.
		return true;
	}

	public final BufferedImage toBufferedImage(Image i) {
		return ImageUtils.toBufferedImage(i);
	}
}
