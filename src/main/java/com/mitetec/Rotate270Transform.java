package com.mitetec;

import java.awt.Image;
import java.awt.image.ImageFilter;

/**
 * Turns the picture by 90 degrees counter-clockwise (rotate tool menu "rotate270").
 */
public final class Rotate270Transform extends AwtFilter {

	public final String getName() {
		return "Rotate270 filter";
	}

	public final ImageFilter createFilter(Image image) {
		return new OrientationFilter(OrientationFilter.ROTATE_270);
	}
}
