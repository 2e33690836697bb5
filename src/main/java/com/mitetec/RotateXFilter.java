package com.mitetec;

import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;

/**
 * Rotates a picture by a free angle (degrees, clockwise) around its centre; the
 * picture grows to hold the rotated corners and the uncovered area is white.
 */
public final class RotateXFilter extends ImageFilter2 {
	private final int angle;

	public RotateXFilter(int angle) {
		this.angle = angle;
	}

	public final String getName() {
		return "Rotate x filter";
	}

	public final BufferedImage apply(BufferedImage image, boolean inline) {
		double radians = Math.toRadians(angle);
		double sin = Math.abs(Math.sin(radians));
		double cos = Math.abs(Math.cos(radians));
		int width = image.getWidth();
		int height = image.getHeight();
		int newWidth = (int) Math.round(width * cos + height * sin);
		int newHeight = (int) Math.round(width * sin + height * cos);
		BufferedImage rotated = ImageUtils.createCompatibleImage(image, newWidth, newHeight);
		Graphics2D g = rotated.createGraphics();
		if (!rotated.getColorModel().hasAlpha()) {
			g.setColor(java.awt.Color.white);
			g.fillRect(0, 0, newWidth, newHeight);
		}
		g.setRenderingHint(RenderingHints.KEY_INTERPOLATION, RenderingHints.VALUE_INTERPOLATION_BILINEAR);
		AffineTransform transform = new AffineTransform();
		transform.translate(newWidth / 2.0, newHeight / 2.0);
		transform.rotate(radians);
		transform.translate(-width / 2.0, -height / 2.0);
		g.drawImage(image, transform, null);
		g.dispose();
		return rotated;
	}
}
