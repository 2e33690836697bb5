package com.mitetec;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.Toolkit;
import java.awt.image.BufferedImage;
import java.awt.image.FilteredImageSource;
import java.awt.image.ImageFilter;

import javax.swing.ImageIcon;

/**
 * Base of the picture filters that are done by a java.awt.image.ImageFilter
 * (Smooth, the rotations, the diagonal mirror): the picture is sent through the
 * filter with a FilteredImageSource and drawn into a new image of the size the
 * filter produces.
 */
public abstract class AwtFilter extends ImageFilter2 {

	public abstract String getName();

	public abstract ImageFilter createFilter(Image image);

	public BufferedImage apply(BufferedImage image, boolean inline) {
		final Image filtered = new ImageIcon(Toolkit.getDefaultToolkit().createImage(
				new FilteredImageSource(image.getSource(), createFilter(image)))).getImage();
		final BufferedImage result = ImageUtils.createCompatibleImage(image, filtered.getWidth(null), filtered.getHeight(null));
		final Graphics2D g = result.createGraphics();
		g.drawImage(filtered, 0, 0, null);
		g.dispose();
		return result;
	}
}
