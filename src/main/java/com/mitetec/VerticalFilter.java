/*
 * Flips an image top to bottom by swapping whole rows in its data buffer; preprocess copies the
 * image first when asked to.
 */
package com.mitetec;

import java.awt.image.BufferedImage;
import java.awt.image.DataBuffer;

/**
 * Flip a Buffered Image vertically.
 */
public final class VerticalFilter extends BufferFilter {

	public final String getName() {
		return "Vertical filter";
	}

	public final BufferedImage preprocess(BufferedImage input, boolean copyIfDirect) {
		BufferedImage img = input;

		if (copyIfDirect) {
			img = ImageUtils.copyImage(img, true);
		}

		return img;
	}

	public final void process(DataBuffer buffer, int width, int height) {
		int start = 0;
		// Width 4 and height 3 give end 8 and halfHeight 1, so row 0 (elements 0 to 3) is swapped
		// with row 2 (8 to 11) and the middle row stays. The buffer must hold one element per
		// pixel with no row padding.
		int end = (height - 1) * width;
		int halfHeight = height / 2;

		for (int y = 0; y < halfHeight; ++y) {
			int t = start;
			int b = end;
			for (int x = 0; x < width; ++x) {
				int swap = buffer.getElem(b);
				buffer.setElem(b++, buffer.getElem(t));
				buffer.setElem(t++, swap);
			}
			end -= width;
			start += width;
		}
	}

	public final int[] getDimensions(BufferedImage img) {
		return new int[] { img.getWidth(), img.getHeight() };
	}
}
