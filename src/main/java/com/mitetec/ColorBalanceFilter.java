package com.mitetec;

import java.awt.image.BufferedImage;
import java.awt.image.RGBImageFilter;

/**
 * Color balance filter.
 */
public final class ColorBalanceFilter extends AbstractImageFilter {
	private ColorBalanceRgbFilter filter = new ColorBalanceRgbFilter();

	/**
	 * Returns the name of the filter.
	 *
	 * @return name
	 */
	public final String getName() {
		return "Color balance filter";
	}

	/* (non-Javadoc)
	 * @see com.mitetec.AbstractImageFilter#createFilter(java.awt.image.BufferedImage)
	 */
	public final RGBImageFilter createFilter(final BufferedImage image) {
		// The image is ignored; every call returns the same RGB filter, so all callers share its
		// settings.
		return filter;
	}
}
