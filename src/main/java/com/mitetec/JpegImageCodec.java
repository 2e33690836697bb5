package com.mitetec;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.OutputStream;

import javax.imageio.ImageIO;

/**
 * Writes pictures in JPEG format; JPEG has no alpha channel, so transparent
 * parts become white.
 */
public final class JpegImageCodec extends ImageCodec {

	public final String getFormatName() {
		return "JPG";
	}

	public final BufferedImage toBufferedImage(Image image) {
		final BufferedImage rgb = new BufferedImage(image.getWidth(null), image.getHeight(null), BufferedImage.TYPE_INT_RGB);
		final Graphics2D g = rgb.createGraphics();
		g.drawImage(image, 0, 0, Color.white, null);
		g.dispose();
		return rgb;
	}

	public final boolean writeImage(BufferedImage image, OutputStream out) throws Exception {
		return ImageIO.write(image, "jpeg", out);
	}
}
