/*
 * Turns each pixel opaque black or white by comparing its r+g+b sum with threshold times 765,
 * ignoring alpha and position.
 */
package com.mitetec;

import java.awt.image.RGBImageFilter;

public class ThresholdFilter3 extends RGBImageFilter {

	private double threshold = 0.0;

	public ThresholdFilter3() {
		this(0.5);
	}

	public ThresholdFilter3(double threshold) {
		setThreshold(threshold);
		canFilterIndexColorModel = true;
	}

	public final void setThreshold(double threshold) {
		this.threshold = threshold * (0xFF + 0xFF + 0xFF);
	}

	public final int filterRGB(int x, int y, int rgb) {
		int r = (rgb >> 16) & 0xFF, g = (rgb >> 8) & 0xFF, b = rgb & 0xFF;
		double value = r + g + b;
		// With the default 0.5 the cut-off is 382.5, so (100,100,100), summing to 300, becomes
		// black, and (200,200,200), summing to 600, becomes white.
		return value < threshold ? 0xFF000000 : 0xFFFFFFFF;
	}

}
