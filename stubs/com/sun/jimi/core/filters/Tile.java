/*
 * Stand-in for Jimi's tiling filter (com.sun.jimi.core.filters.Tile), which no registry serves.
 * Written from MiteTec's caller (TileFilterEffect): an AWT image filter that keeps the picture's
 * size and fills it with copies of the whole picture shrunk to tiles of the given size.
 */
package com.sun.jimi.core.filters;

import java.awt.image.ColorModel;
import java.awt.image.ImageFilter;
import java.awt.image.ImageProducer;

public class Tile extends ImageFilter {
	private final int tileWidth, tileHeight;
	private int width, height;
	private int[] pixels;

	public Tile(ImageProducer source, int tileWidth, int tileHeight) {
		this.tileWidth = Math.max(1, tileWidth);
		this.tileHeight = Math.max(1, tileHeight);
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
				for (int x = 0; x < width; x++)
					out[y * width + x] = pixels[(y % tileHeight) * height / tileHeight * width + (x % tileWidth) * width / tileWidth];
			consumer.setPixels(0, 0, width, height, ColorModel.getRGBdefault(), out, 0, width);
		}
		consumer.imageComplete(status);
	}
}
