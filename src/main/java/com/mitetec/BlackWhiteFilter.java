/*
 * Image filter named "BlackWhite filter" that reports it needs conversion and hands each image to
 * a new BlackWhiteRgbFilter, without looking at the source image.
 */
package com.mitetec;

import java.awt.image.BufferedImage;
import java.awt.image.RGBImageFilter;

/**
 * Black and white image filter.
 */
public final class BlackWhiteFilter extends AbstractImageFilter {

  public final String getName() {
    return "BlackWhite filter";
  }

  @Override
  public final boolean needsConversion() {
    return true;
  }

  public final RGBImageFilter createFilter(BufferedImage scr) {
    return new BlackWhiteRgbFilter();
  }
}
