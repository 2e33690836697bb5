package com.mitetec;

import java.awt.Image;
import java.awt.image.ImageFilter;

/**
 * Mirrors the picture at its main diagonal, swapping rows and columns
 * (rotate tool menu "Diagonal").
 */
public final class DiagonalTransform extends AwtFilter {

	public final String getName() {
		return "Diagonal filter";
	}

	public final ImageFilter createFilter(Image image) {
		return new OrientationFilter(OrientationFilter.TRANSPOSE);
	}
}
