/*
 * RGB filter that blends each colour with a tint from a fixed palette, always the last entry
 * (white), and returns opaque pixels.
 */
package com.mitetec;

import java.awt.image.RGBImageFilter;

public final class TintFilter extends RGBImageFilter {
	private final int[] tintColors = new int[]{
		0x00FF0000, // red
		0x000000FF, // blue
		0x0000FF00, // green
		0x00FFFF00, // yellow
		0x0000FFFF, // light blue
		0x00FF00FF, // magenta
		0x00FFFFFF  // white
	};

	public TintFilter() {
		// Lets RGBImageFilter filter index colour model palettes instead of every pixel.
		canFilterIndexColorModel = true;
	}

	// blends the pixel with the last tint color
	public final int filterRGB(int x, int y, int rgb) {
		int rr, gg, bb;
		int i = rgb * 255 / 100;
		int m = 255 - i;
		int tr = (((tintColors[tintColors.length - 1] >> 16) & 255) * i) >> 8;
		int tg = (((tintColors[tintColors.length - 1] >> 8) & 255) * i) >> 8;
		int tb = ((tintColors[tintColors.length - 1] & 255) * i) >> 8;
		rr = (((rgb >> 16) & 255) * m) >> 8;
		gg = (((rgb >> 8) & 255) * m) >> 8;
		bb = ((rgb & 255) * m) >> 8;
		// Alpha is forced to 0xff; each channel is the source scaled by m plus the tint scaled by
		// i, both divided by 256 through the shifts.
		rgb = 0xff000000 | ((rr + tr) << 16) | ((gg + tg) << 8) | (bb + tb);
		return rgb;
	}
}
