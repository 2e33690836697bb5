package com.mitetec;

import java.awt.image.BufferedImage;
import java.awt.image.RGBImageFilter;

/**
 * Image filter wrapper that hands every caller the same hue-shift filter instance, so setHue
 * changes the shift for all filters already returned.
 */
public final class HueFilter extends AbstractImageFilter {

	private HueShiftFilter hueFilter = new HueShiftFilter();

	public final String getName() {
		return "Hue filter";
	}

	public final void setHue(float hue) {
		hueFilter.hueShift = hue;
	}

	public final RGBImageFilter createFilter(BufferedImage arg0) {
		return hueFilter;
	}

}
