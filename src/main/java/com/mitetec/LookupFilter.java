/*
 * Applies a subclass's per-band lookup table to a copy of the image and returns a new filtered
 * image.
 */
package com.mitetec;

import java.awt.image.BufferedImage;
import java.awt.image.LookupOp;
import java.awt.image.ShortLookupTable;

public abstract class LookupFilter extends ImageFilter2 
{
	public abstract short[][] getLookupTable();

	// ///////////////////////////////////////////////////////////////////////////

	public final BufferedImage apply(final BufferedImage bufImage, 
			final boolean bigEndian) 
	{
		final BufferedImage result = ImageUtils.copyImage(bufImage, true);
		final BufferedImage destination = ImageUtils.copyImageType(result);
		short[][] table = getLookupTable();
		if (ImageUtils.hasAlphaChannel(result)) {
			// Java 17's LookupOp wants a table for the alpha band as well: it keeps its values
			final short[] alpha = new short[256];
			for (int i = 0; i < alpha.length; i++) alpha[i] = (short) i;
			// Keeps only the first three subclass rows, so the table needs at least three rows
			// when the image has alpha.
			table = new short[][] { table[0], table[1], table[2], alpha };
		}
		// With offset 0 each sample indexes its band's row directly, e.g. a band-0 sample of 200
		// becomes table[0][200].
		final LookupOp bufImageOp = new LookupOp(new ShortLookupTable(0, table), null);
		bufImageOp.filter(result, destination);
		
		return destination;
	}
}
