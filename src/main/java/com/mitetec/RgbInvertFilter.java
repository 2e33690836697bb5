package com.mitetec;

import java.awt.image.RGBImageFilter;

/**
 * Filter to invert the RGB components of a color pixel
 * 
 */
public final class RgbInvertFilter extends RGBImageFilter {

    public RgbInvertFilter() {
        canFilterIndexColorModel = true;
    }

    public final int filterRGB(int x, int y, int color) {
    	// Keeps alpha and flips the colour bits, e.g. 0x80102030 becomes 0x80EFDFCF.
    	return (color & 0xFF000000) | (~color & 0x00FFFFFF);
    }

}
