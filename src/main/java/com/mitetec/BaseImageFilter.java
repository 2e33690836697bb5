package com.mitetec;

import java.awt.image.BufferedImage;
import java.awt.image.DataBuffer;

/**
 * Base implementation for filters scaling thumbnails and images.
 * <p>
 * Implementors need to override the computeSize() and transferPixels() methods.
 */
public abstract class BaseImageFilter extends ImageFilter2
{
	/**
	 * Returns the image the pixels are read from.
	 * @param src	the source image
	 * @return	the prepared image
	 */
	public BufferedImage preprocess(BufferedImage src)
    {
		// Subclasses may override this to change the image that pixels are read from. apply()
		// takes both the size and the pixels from the returned image, not from the caller's
		// argument.
		return ImageUtils.copyImage(src, true);
    }
	
	/**
	 * Decides whether the scaling preserves the aspect ratio.
	 * Override this method to indicate that scaled image aspect ratio should be kept.
	 * @return	false by default
	 */
	public boolean  keepAspectRatio()
    {
		return false;
    }

	/**
	 * Returns an image transformed proportionnaly to the underlying implementation scaling algorithm.
	 * @param src	the source image
	 * @param isAnimated unused here
	 * @return	the scaled image
	 */
	public final BufferedImage apply(BufferedImage src, boolean isAnimated)
    {
		// prepare target image
		src = this.preprocess(src);
		// computeSize must return at least two elements: index 0 is the width and index 1 the
		// height. A shorter array throws ArrayIndexOutOfBoundsException, and any extra elements
		// are ignored.
		int[] newSize = this.computeSize(src);
		BufferedImage dest = ImageUtils.resizeImage(src, newSize[0], newSize[1], this.keepAspectRatio());
		
		// The width and height passed are those of the preprocessed source, not of dest. An
		// implementation must get the target extent from destData.
		this.transferPixels(
			src.getRaster().getDataBuffer(), 
			dest.getRaster().getDataBuffer(),
			src.getWidth(), 
			src.getHeight()
		);
				
		// return
		return dest;
    }
	
	/**
	 * Returns preferred size of the scaled image, given in an integer array.
	 * @param src	the source image
	 * @return	an int array of two elements : widht of the thumbnail at the first index, height of the thumbnail at the second
	 */
	public abstract int[] computeSize(BufferedImage src);
	
	/**
	 * Transfers pixels from source buffer into the target buffer.
	 * @param srcData	the source buffer
	 * @param destData	the target buffer
	 * @param width	the source image width
	 * @param height	the source image height
	 */
	public abstract void transferPixels(final DataBuffer srcData, final DataBuffer destData, int width, int height);	
}
