package com.mitetec;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;

/**
 * Base of the picture filters that write a text on the picture (shadow text,
 * watermark): draws the text in the colour color, its top left corner at
 * offsetX, offsetY; subclasses change colour and offsets between calls.
 */
public abstract class TextFilter extends ImageFilter2 {
	public String text;

	public Color color = Color.black;

	public int offsetX = 0;

	public int offsetY = 0;

	public TextFilter(String text) {
		this.text = text;
	}

	public BufferedImage apply(BufferedImage image, boolean inline) {
		final BufferedImage result = ImageUtils.copyImage(image, true);
		final Graphics2D g = result.createGraphics();
		g.setRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
		g.setColor(color);
		g.drawString(text, offsetX, offsetY + g.getFontMetrics().getAscent());
		g.dispose();
		return result;
	}
}
