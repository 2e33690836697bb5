package com.mitetec;

import java.awt.image.RGBImageFilter;

/**
 * Per-pixel filter of ColorBalanceFilter: balances the three colour channels of
 * every pixel by moving each of them half way to the pixel's grey value, which
 * softens colour casts while the brightness stays the same.
 */
public final class ColorBalanceRgbFilter extends RGBImageFilter {

	public ColorBalanceRgbFilter() {
		canFilterIndexColorModel = true;
	}

	public final int filterRGB(int x, int y, int rgb) {
		final int red = (rgb >> 16) & 0xff;
		final int green = (rgb >> 8) & 0xff;
		final int blue = rgb & 0xff;
		final int grey = (red * 299 + green * 587 + blue * 114) / 1000;
		return (rgb & 0xff000000) | (ColorMath.clamp((red + grey) / 2) << 16) | (ColorMath.clamp((green + grey) / 2) << 8) | ColorMath.clamp((blue + grey) / 2);
	}
}
