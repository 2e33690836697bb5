package com.mitetec;

import java.awt.image.BufferedImage;
import java.awt.image.RGBImageFilter;

/**
 * Brightness picture filter: multiplies the red, green and blue channels by a factor
 * (1 keeps the picture, below 1 darkens it, above 1 lightens it).
 */
public final class BrightnessFilter extends AbstractImageFilter {
	private final float factor;

	public BrightnessFilter(float factor) {
		this.factor = factor;
	}

	public final String getName() {
		return "Brightness filter";
	}

	public final RGBImageFilter createFilter(BufferedImage image) {
		return new RGBImageFilter() {
			public final int filterRGB(int x, int y, int rgb) {
				return (rgb & 0xff000000) | scale(rgb >> 16) << 16 | scale(rgb >> 8) << 8 | scale(rgb);
			}

			private int scale(int channel) {
				return Math.min(255, Math.round((channel & 0xff) * factor));
			}
		};
	}
}
