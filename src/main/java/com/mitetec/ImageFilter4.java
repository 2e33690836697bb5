/*
 * Contract for image filters: apply or restore an image, flip it with a chosen direction, and
 * supply affine transforms for a Graphics2D.
 */
package com.mitetec;

import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;

public interface ImageFilter4 {
  public abstract BufferedImage apply(BufferedImage bi, boolean restore);
  public abstract AffineTransform[] getTransforms(Graphics2D g);
  public abstract BufferedImage applyFlipped(BufferedImage bi, boolean flipVertical);
}
