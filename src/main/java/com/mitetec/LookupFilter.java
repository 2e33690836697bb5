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
		final LookupOp bufImageOp = new LookupOp(new ShortLookupTable(0, getLookupTable()), null);
		bufImageOp.filter(result, destination);
		
		return destination;
	}
}
