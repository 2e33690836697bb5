package com.mitetec;

import java.awt.image.BufferedImage;
import java.awt.image.DataBuffer;
import java.util.Random;

/**
 * Glass picture filter (filter menu "Glass"): every pixel is taken from a
 * random place up to three pixels away, as if seen through frosted glass.
 */
public final class GlassFilter extends BaseImageFilter {
	private static final int DISTANCE = 3;

	public final String getName() {
		return "Glass filter";
	}

	public final int[] computeSize(BufferedImage image) {
		return new int[] { image.getWidth(), image.getHeight() };
	}

	public final void transferPixels(DataBuffer source, DataBuffer dest, int width, int height) {
		final Random random = new Random();
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				final int fromX = Math.max(0, Math.min(width - 1, x + random.nextInt(2 * DISTANCE + 1) - DISTANCE));
				final int fromY = Math.max(0, Math.min(height - 1, y + random.nextInt(2 * DISTANCE + 1) - DISTANCE));
				dest.setElem(y * width + x, source.getElem(fromY * width + fromX));
			}
		}
	}
}
