/*
 * Stand-in for Jimi's smoothing filter (com.sun.jimi.core.filters.Smooth), which no registry serves.
 * Written from MiteTec's caller (SmoothFilter): an AWT image filter that replaces each pixel by the
 * average of its 3x3 neighbourhood.
 */
package com.sun.jimi.core.filters;

import java.awt.image.ColorModel;
import java.awt.image.ImageFilter;
import java.awt.image.ImageProducer;

public class Smooth extends ImageFilter {
	private int width, height;
	private int[] pixels;

	public Smooth(ImageProducer source) {
	}

	public void setDimensions(int width, int height) {
		this.width = width;
		this.height = height;
		pixels = new int[width * height];
		consumer.setDimensions(width, height);
	}

	public void setHints(int hints) {
		consumer.setHints(TOPDOWNLEFTRIGHT | COMPLETESCANLINES | SINGLEPASS | (hints & SINGLEFRAME));
	}

	public void setPixels(int x, int y, int w, int h, ColorModel model, byte[] data, int offset, int scansize) {
		for (int row = 0; row < h; row++)
			for (int col = 0; col < w; col++)
				pixels[(y + row) * width + x + col] = model.getRGB(data[offset + row * scansize + col] & 0xff);
	}

	public void setPixels(int x, int y, int w, int h, ColorModel model, int[] data, int offset, int scansize) {
		for (int row = 0; row < h; row++)
			for (int col = 0; col < w; col++)
				pixels[(y + row) * width + x + col] = model.getRGB(data[offset + row * scansize + col]);
	}

	public void imageComplete(int status) {
		if (status != IMAGEERROR && status != IMAGEABORTED && pixels != null) {
			int[] out = new int[pixels.length];
			for (int y = 0; y < height; y++)
				for (int x = 0; x < width; x++) {
					int a = 0, r = 0, g = 0, b = 0, n = 0;
					for (int dy = Math.max(0, y - 1); dy <= Math.min(height - 1, y + 1); dy++)
						for (int dx = Math.max(0, x - 1); dx <= Math.min(width - 1, x + 1); dx++) {
							int p = pixels[dy * width + dx];
							a += p >>> 24;
							r += p >> 16 & 0xff;
							g += p >> 8 & 0xff;
							b += p & 0xff;
							n++;
						}
					out[y * width + x] = (a / n) << 24 | (r / n) << 16 | (g / n) << 8 | (b / n);
				}
			consumer.setPixels(0, 0, width, height, ColorModel.getRGBdefault(), out, 0, width);
		}
		consumer.imageComplete(status);
	}
}
