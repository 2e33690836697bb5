package com.mitetec;

import java.awt.image.ColorModel;

/**
 * AWT image filter of SharpenFilter: collects the pixels of the picture and,
 * when the picture is complete, sends it on convolved with a 3x3 sharpening
 * kernel (centre 5, the four neighbours -1).
 */
public final class SharpenKernel extends AbstractImageFilter2 {

	public final void imageComplete(int status) {
		if (status != IMAGEERROR && status != IMAGEABORTED && pixels != null) {
			final int width = sourceBounds.width;
			final int height = sourceBounds.height;
			final int[] result = new int[pixels.length];
			for (int y = 0; y < height; y++) {
				for (int x = 0; x < width; x++) {
					final int centre = pixels[y * width + x];
					final int left = pixels[y * width + Math.max(0, x - 1)];
					final int right = pixels[y * width + Math.min(width - 1, x + 1)];
					final int up = pixels[Math.max(0, y - 1) * width + x];
					final int down = pixels[Math.min(height - 1, y + 1) * width + x];
					int rgb = centre & 0xff000000;
					for (int shift = 0; shift <= 16; shift += 8) {
						final int value = 5 * ((centre >> shift) & 0xff) - ((left >> shift) & 0xff) - ((right >> shift) & 0xff)
								- ((up >> shift) & 0xff) - ((down >> shift) & 0xff);
						rgb |= ColorMath.clamp(value) << shift;
					}
					result[y * width + x] = rgb;
				}
			}
			consumer.setPixels(0, 0, width, height, ColorModel.getRGBdefault(), result, 0, width);
		}
		super.imageComplete(status);
	}
}
