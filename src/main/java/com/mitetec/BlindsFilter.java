/*
 * Gives an image a blinds look by brightening the right part of every vertical stripe with a ramp.
 * preprocess returns either a copy of the source or the source itself. process unpacks the pixel
 * buffer into an array indexed [x][y][channel], brightens the chosen columns, then packs opaque
 * pixels back row by row.
 */
package com.mitetec;

public final class BlindsFilter extends BufferFilter {
	private int pad;

	public final String getName() {
		return "Blinds filter";
	}

	public final java.awt.image.BufferedImage preprocess(
			final java.awt.image.BufferedImage sourceImage,
			final boolean createNew) {
		if (createNew) {
			return ImageUtils.copyImage(sourceImage, true);
		}
		return sourceImage;
	}

	public final void process(final java.awt.image.DataBuffer buffer,
			final int width, final int height) {
		// There are about 40 stripes per image. For width 400, width/40 is 10, so stripe is 40,
		// half is 20, shadeSpan is 20 and step is 0.025. Below width 40 the divisor is clamped to
		// 1, and one stripe spans the whole width.
		final int stripe = Math.min(width / Math.max(width / 40, 1), width);
		final int half = Math.max(stripe / 2, 0);
		final int shadeSpan = stripe - half;
		final double step = 1.0D / stripe;
		final int[][][] imageArray = ImageUtils.extractRgb(
				buffer, width, height);
		double factor = 0.0D;
		for (int i = 0; i < width; i++) {
			if (i % stripe > half) {
				// Dividing by a factor below 1 brightens the pixel, and Math.min caps each channel
				// at 255. In the example, column 21 gets factor 0.975, column 39 gets 0.525, and
				// column 20 is left as it is.
				factor = 1.0D - i % shadeSpan * step;
				for (int j = 0; j < height; j++) {
					imageArray[i][j][0] = Math.min((int) (imageArray[i][j][0] / factor), 255);
					imageArray[i][j][1] = Math.min((int) (imageArray[i][j][1] / factor), 255);
					imageArray[i][j][2] = Math.min((int) (imageArray[i][j][2] / factor), 255);
				}
			}
		}
		// columns past the last full stripe reuse the last shade factor
		for (int i = width - width % stripe; i < width; i++) {
			for (int j = 0; j < height; j++) {
				imageArray[i][j][0] = Math.min((int) (imageArray[i][j][0] / factor), 255);
				imageArray[i][j][1] = Math.min((int) (imageArray[i][j][1] / factor), 255);
				imageArray[i][j][2] = Math.min((int) (imageArray[i][j][2] / factor), 255);
			}
		}
		// The index runs row-major, so x varies fastest.
		int index = 0;
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				buffer.setElem(index++, 0xFF000000 | (imageArray[x][y][0] << 16)
						| (imageArray[x][y][1] << 8) | imageArray[x][y][2]);
			}
		}
	}
}
