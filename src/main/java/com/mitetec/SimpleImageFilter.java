/*
 * Filter that paints the stored icon's image at the top-left corner of the given image and returns
 * that same image, changed in place; modifyRequired has no effect.
 */
package com.mitetec;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;

import javax.swing.ImageIcon;

public final class SimpleImageFilter
	extends ImageFilter2 {
	
	private final ImageIcon image;
		
	public SimpleImageFilter(ImageIcon image) {
		this.image = image;
	}
	
	public final String getName () 
	{ return "Simple filter"; }
	
	public final BufferedImage apply (BufferedImage bufferedImage, boolean modifyRequired) {
		Graphics2D graphics2d = bufferedImage.createGraphics();
		graphics2d.drawImage(
			image.getImage(), 
			0, 0, 
			null
		);
		return bufferedImage;
	}
}
