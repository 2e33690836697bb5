package com.mitetec;

import java.awt.image.RGBImageFilter;

/**
 * Per-pixel filter of SolarizeFilterFactory: inverts every colour channel that
 * is brighter than the middle, like an over-exposed photograph.
 */
public final class SolarizeRGBFilter extends RGBImageFilter {

	public SolarizeRGBFilter() {
		canFilterIndexColorModel = true;
	}

	public final int filterRGB(int x, int y, int rgb) {
		return (rgb & 0xff000000) | (solarize((rgb >> 16) & 0xff) << 16) | (solarize((rgb >> 8) & 0xff) << 8) | solarize(rgb & 0xff);
	}

	private int solarize(int value) {
		return value > 127 ? 255 - value : value;
	}
}
