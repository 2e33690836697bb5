/*
 * Supplies a solarize filter: needsConversion returns true, and createFilter ignores its image and
 * returns a new SolarizeRGBFilter per call.
 */
package com.mitetec;

import java.awt.image.BufferedImage;
import java.awt.image.RGBImageFilter;

public final class SolarizeFilterFactory
  extends AbstractImageFilter
{
  public final String getName()
  {
    return "Solarize filter";
  }

  public final boolean needsConversion()
  {
    return true;
  }

  public final RGBImageFilter createFilter(BufferedImage bufferedImage)
  {
    return new SolarizeRGBFilter();
  }
}
