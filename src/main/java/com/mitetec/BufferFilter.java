package com.mitetec;

import java.awt.image.BufferedImage;
import java.awt.image.DataBuffer;

/**
 * Image filter working on the data buffer of an image.
 *
 */
public abstract class BufferFilter extends ImageFilter2 {
  /**
   * Preprocess image.
   * @param image  Image
   * @param invert Flag
   * @return Image
   */
  public BufferedImage preprocess(final BufferedImage image,
      final boolean invert) {
    // Returns the caller's image as is, so process() writes straight into it unless a subclass
    // returns a copy.
    return image;
  }

   /**
   * Filter an image.
   * @param image  Image
   * @param invert Flag
   * @return Image
   */
  public final BufferedImage apply(final BufferedImage image,
      final boolean invert) {
    // process() must get the buffer of the preprocessed image, not the input image, because that
    // is the image returned.
    final BufferedImage preprocessed = preprocess(image, invert);
    process(preprocessed.getRaster().getDataBuffer(), preprocessed.getWidth(),
    preprocessed.getHeight());
    
    return preprocessed;
  }
  
  /**
   * Process data buffer.
   * @param data   Data buffer
   * @param width  Width
   * @param height Height
   */
  public abstract void process(final DataBuffer data, final int width, final int height);
}
