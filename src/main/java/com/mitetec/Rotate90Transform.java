package com.mitetec;

import java.awt.Image;
import java.awt.image.ImageFilter;

/**
 * Turns the picture by 90 degrees clockwise (rotate tool menu "rotate90").
 */
public final class Rotate90Transform extends AwtFilter {

	public final String getName() {
		return "Rotate90 filter";
	}

	public final ImageFilter createFilter(Image image) {
		return new OrientationFilter(OrientationFilter.ROTATE_90);
	}
}
