/*
 * Copies the image, shifts each row sideways by 6·sin(i/6 + 36) pixels truncated toward zero, then
 * shifts each column of the already shifted copy vertically by the same rule. Areas a shift
 * uncovers keep their old pixels, and src itself is left untouched.
 */
package com.mitetec;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

public final class RippleFilter extends ImageFilter2 {
	
	public final String getName() {
		return "Ripple filter";
	}
	
	
	public final BufferedImage apply(BufferedImage src, boolean createDestination) {
		BufferedImage toReturn = ImageUtils.copyImage(src, true);
		
	   Graphics2D g = toReturn.createGraphics();
	   int width = src.getWidth();
	   int height = src.getHeight();
	   int xDelta, yDelta;
	   double theta;

	   for(int i = 0; i < height; i++) {
	       theta = 36D;
	       // Row 0: sin(36) ≈ -0.992, and 6 times that is about -5.95, which truncates to a
	       // five-pixel shift left.
	       xDelta = (int)(6D * Math.sin(i / 6D + theta));
	       g.copyArea(0, i, width, 1, xDelta, 0);
	   }

	   for(int i = 0; i < width; i++) {
	       theta = 36D;
	       yDelta = (int) (6D * Math.sin(i / 6D + theta));
	       g.copyArea(i, 0, 1, height, 0, yDelta);
	   }

	   g.dispose();
	   return toReturn;
	}
	
	private double rippleAmplitude;
	
	private double rippleFrequency;
}
