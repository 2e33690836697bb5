package com.mitetec;

import java.awt.image.BufferedImage;
import java.awt.image.RGBImageFilter;

/**
 * Sepia picture filter (filter menu "Sepia"): tones the picture brown with the
 * per-pixel filter SepiaFilter2.
 */
public final class SepiaFilter extends AbstractImageFilter {

	public final String getName() {
		return "Sepia filter";
	}

	public final boolean needsConversion() {
		return true;
	}

	public final RGBImageFilter createFilter(BufferedImage image) {
		return new SepiaFilter2();
	}
}
