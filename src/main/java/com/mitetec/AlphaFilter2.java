package com.mitetec;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.awt.image.RGBImageFilter;

/**
 * Picture filter of the alpha tool (AlphaAdjustOperation): gives every visible
 * pixel the chosen alpha (0 transparent .. 255 opaque) with AlphaFilter.
 */
public final class AlphaFilter2 extends AbstractImageFilter {
	private final AlphaFilter filter = new AlphaFilter();

	public final String getName() {
		return "Alpha filter";
	}

	public final void setAlpha(int alpha) {
		filter.setAlpha(alpha);
	}

	/** The picture gets an alpha channel first, so that the alpha can be set. */
	public final BufferedImage apply(BufferedImage image, boolean inline) {
		final BufferedImage argb = new BufferedImage(image.getWidth(), image.getHeight(), BufferedImage.TYPE_INT_ARGB);
		final Graphics2D g = argb.createGraphics();
		g.drawImage(image, 0, 0, null);
		g.dispose();
		return super.apply(argb, inline);
	}

	public final RGBImageFilter createFilter(BufferedImage image) {
		return filter;
	}
}
