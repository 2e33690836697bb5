/*
 * Runs a subclass-supplied RGBImageFilter over every element of an image's data buffer and writes
 * each result back in place. The target is the input image itself, or a clone made first when
 * needsConversion returns true.
 */
package com.mitetec;

import java.awt.image.BufferedImage;
import java.awt.image.DataBuffer;
import java.awt.image.RGBImageFilter;

public abstract class AbstractImageFilter extends ImageFilter2 {

  /* (non-Javadoc)
   * @see com.mitetec.ImageFilter2#applyFilter(java.awt.image.BufferedImage, boolean)
   */
  public BufferedImage apply(final BufferedImage inImage, final boolean addAlpha) {
    RGBImageFilter filter = createFilter(inImage);
    DataBuffer buffer;
    int elements;
    BufferedImage outImage = inImage;
    // With the default of false, the caller's image is overwritten and the same object is
    // returned.
    if (needsConversion()) {
      outImage = ImageUtils.cloneImage(inImage);
    }
    for (int i = (elements = (buffer = outImage.getRaster().getDataBuffer())
            .getSize()) - 1; i >= 0; i--) {
      // The pixel position is always passed as -1, -1, so a filter receives only the element value
      // and never its coordinates.
      buffer.setElem(i, filter.filterRGB(-1, -1, buffer.getElem(i)));
    }
    return outImage;
  }

  /**
   * Needs conversion.
   * 
   * @return true, if the image is copied before it is filtered
   */
  public boolean needsConversion() {
    return false;
  }

  public abstract RGBImageFilter createFilter(BufferedImage inImage);

}
