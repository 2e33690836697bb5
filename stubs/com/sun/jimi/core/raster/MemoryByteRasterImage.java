/*
 * Stand-in for Jimi's in-memory byte raster (com.sun.jimi.core.raster.MemoryByteRasterImage), which
 * no registry serves. MiteTec only tests an image source against this type (ImageUtils.hasAlphaChannel):
 * an image producer over 8-bit indexed pixels.
 */
package com.sun.jimi.core.raster;

import java.awt.image.IndexColorModel;
import java.awt.image.MemoryImageSource;

public class MemoryByteRasterImage extends MemoryImageSource {

	public MemoryByteRasterImage(int width, int height, IndexColorModel model, byte[] pixels) {
		super(width, height, model, pixels, 0, width);
	}
}
