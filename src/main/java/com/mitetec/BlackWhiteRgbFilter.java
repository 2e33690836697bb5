package com.mitetec;

import java.awt.image.RGBImageFilter;

/**
 * Per-pixel filter of BlackWhiteFilter: pixels brighter than middle grey become
 * white, the others black; the alpha channel is kept.
 */
public final class BlackWhiteRgbFilter extends RGBImageFilter {

	public BlackWhiteRgbFilter() {
		canFilterIndexColorModel = true;
	}

	public final int filterRGB(int x, int y, int rgb) {
		final int luminance = (((rgb >> 16) & 0xff) * 299 + ((rgb >> 8) & 0xff) * 587 + (rgb & 0xff) * 114) / 1000;
		return (rgb & 0xff000000) | (luminance < 128 ? 0x000000 : 0xffffff);
	}
}
