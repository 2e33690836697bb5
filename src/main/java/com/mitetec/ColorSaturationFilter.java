package com.mitetec;

import java.awt.Color;
import java.awt.image.RGBImageFilter;

/**
 * Per-pixel filter of SaturationOp: changes the colour saturation of every pixel
 * by the amount in saturation (-1 grey .. 0 unchanged .. 1 doubled).
 */
public final class ColorSaturationFilter extends RGBImageFilter {
	public float saturation = 0.0F;

	private final float[] hsb = new float[3];

	public ColorSaturationFilter() {
		canFilterIndexColorModel = true;
	}

	public final int filterRGB(int x, int y, int rgb) {
		Color.RGBtoHSB((rgb >> 16) & 0xff, (rgb >> 8) & 0xff, rgb & 0xff, hsb);
		final float s = Math.max(0.0F, Math.min(1.0F, hsb[1] * (1.0F + saturation)));
		return (rgb & 0xff000000) | (Color.HSBtoRGB(hsb[0], s, hsb[2]) & 0x00ffffff);
	}
}
