/*
 * Image filter that inverts colours by mapping each channel value v to 255 - v, so 200 becomes 55.
 */
package com.mitetec;

import java.awt.Image;
import java.awt.image.BufferedImage;
import java.awt.image.IndexColorModel;
import java.awt.image.LookupOp;
import java.awt.image.RescaleOp;
import java.awt.image.ShortLookupTable;

public final class NegativeFilter extends ImageFilter2 {

	/**
	 * Entry i holds 255 - i; the table is filled once per filter.
	 */
	private short [] lookup = new short[256];
	
	public NegativeFilter(){

		for (int i = 0; i < 256; i++) {
			lookup[i] = (short)(255-i);
		}
	}


	public final String getName() {
		return "Negative filter";
	}


	public final BufferedImage apply(final BufferedImage img, final boolean clone) {
		
		// Indexed and alpha images are inverted by RescaleOp on a clone. For alpha images the
		// fourth band keeps scale 1 and offset 0, so transparency is unchanged.
		if (img.getColorModel() instanceof IndexColorModel || ImageUtils.hasAlphaChannel(img)){
			
			BufferedImage bi = ImageUtils.cloneImage(img);
			
			BufferedImage indexedNew = ImageUtils.copyImageType(bi);

			if (ImageUtils.hasAlphaChannel(bi)== false){
				indexedNew.createGraphics().drawImage(bi, new RescaleOp(-1.0F, 255.0F, null), 0, 0);
			} else{
			indexedNew.createGraphics().drawImage(bi, new RescaleOp(new float[]{-1.0F, -1.0F, -1.0F, 1.0f}, new float[]{255.0F, 255.0F, 255.0F, 0f},null), 0, 0);
			}
			return indexedNew;
		}

		
		// Other images are copied, and every band is mapped through the lookup table.
		BufferedImage bi = ImageUtils.toBufferedImage((Image) ImageUtils.copyImage(img, true));
		
		
		final LookupOp negativeOp = new LookupOp(new ShortLookupTable(0, lookup),null);
		return negativeOp.filter(bi, null);
	
	}

}
