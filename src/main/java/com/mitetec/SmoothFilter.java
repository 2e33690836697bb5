/*
 * AWT filter that supplies the Jimi Smooth filter, built over the given image's producer.
 */
package com.mitetec;

import com.sun.jimi.core.filters.Smooth;

import java.awt.Image;
import java.awt.image.ImageFilter;

public final class SmoothFilter extends AwtFilter {
  @Override
  public final String getName() {
    return "Smooth filter"; //$NON-NLS-1$
  }

  @Override
  public final ImageFilter createFilter(final Image image) {
    return new Smooth(image.getSource());
  }
}
