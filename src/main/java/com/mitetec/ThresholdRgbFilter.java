package com.mitetec;

import java.awt.image.RGBImageFilter;

/**
 * Turns each pixel black or white, depending on whether its brightness lies below
 * or above the threshold (0..1); the alpha channel is kept.
 */
public final class ThresholdRgbFilter extends RGBImageFilter {
	private int threshold = 128;

	public ThresholdRgbFilter() {
		canFilterIndexColorModel = true;
	}

	public final void setThreshold(float threshold) {
		this.threshold = Math.round(threshold * 255);
	}

	public final int filterRGB(int x, int y, int rgb) {
		int brightness = (((rgb >> 16) & 0xff) * 30 + ((rgb >> 8) & 0xff) * 59 + (rgb & 0xff) * 11) / 100;
		return (rgb & 0xff000000) | (brightness < threshold ? 0x000000 : 0xffffff);
	}
}
