/*
 * Mirrors an image left to right in place by swapping pixels across the vertical centre line.
 */
package com.mitetec;

import java.awt.image.BufferedImage;
import java.awt.image.DataBuffer;

public final class HorizontalFlipFilter extends BufferFilter {
	public final String getName() {
		return "Horizontal filter";
	}

	/**
	 * With copy false the caller's image is flipped directly.
	 */
	public final BufferedImage preprocess(BufferedImage i, boolean copy) {
		if (copy) {
			return ImageUtils.copyImage(i, true);
		}

		return i;
	}

	public final void process(DataBuffer buffer, int width, int height) {
		// For width 5, imid is 2, so columns 0 and 4 and then columns 1 and 3 are swapped, and
		// middle column 2 stays put.
		int imid = width / 2;

		int a = 0;
		int b = 0;
		int c = 0;

		int i = 0;
		int j;

		// Parse all columns width/2 times.

		for (int cx = 0; cx < imid; cx++) {
			j = width - cx - 1;
			i = cx;

			// Loop each column.

			for (int cy = 0; cy < height; cy++) {
				int t = buffer.getElem(j);

				buffer.setElem(j, buffer.getElem(i));
				buffer.setElem(i, t);

				// Stepping by width moves to the next row, so the buffer is read as one element
				// per pixel with the rows stored back to back.
				j += width;
				i += width;
			}

		}

	}

	public final int[] getImageSize(BufferedImage i) {
		int[] j = new int[2];

		j[0] = i.getWidth();
		j[1] = i.getHeight();

		return j;
	}
}
