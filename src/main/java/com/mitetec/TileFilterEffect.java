/*
 * Image effect that runs the source through the Jimi Tile filter with 32x32 parameters and draws
 * the result onto an image built from the input by ImageUtils.copyImage and copyImageType.
 */
package com.mitetec;

import com.sun.jimi.core.filters.Tile;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.awt.image.FilteredImageSource;

import javax.swing.JPanel;

/**
 * Applies the tile filter to an image.
 */
public final class TileFilterEffect extends ImageFilter2 {

	public final String getName() {
		return "Tile filter";
	}


	public final BufferedImage apply(BufferedImage image, boolean cancellable) {
		JPanel panel = new JPanel();

		// The JPanel only supplies a Toolkit to create the filtered image from the source's
		// producer.
		Image filteredImg = panel.getToolkit().createImage(new FilteredImageSource(
				image.getSource(), new Tile(image.getSource(), 32, 32)));

		BufferedImage img = ImageUtils.copyImageType(ImageUtils.copyImage(image,false));

		Graphics2D g = img.createGraphics();
		g.drawImage(filteredImg, 0, 0, null);

		return img;
	}
}
