/*
 * Rotates the hue of every pixel by hueShift, in fractions of a full turn, while keeping each
 * pixel's alpha.
 */
package com.mitetec;

import java.awt.Color;
import java.awt.image.RGBImageFilter;

public final class HueShiftFilter
  extends RGBImageFilter
{
  public float hueShift = 0.0F;
  private int alpha = 0;
  private int red = 0;
  private int green = 0;
  private int blue = 0;
  private float[] hsb = new float[3];

  public HueShiftFilter()
  {
    this(0.0F);
  }

  public HueShiftFilter(float hueShift)
  {
    super();
    this.hueShift = hueShift;
  }

  public final int filterRGB(int x, int y, int rgb)
  {
    this.alpha = (rgb >> 24 & 0xFF);
    this.red = (rgb >> 16 & 0xFF);
    this.green = (rgb >> 8 & 0xFF);
    this.blue = (rgb & 0xFF);
    Color.RGBtoHSB(this.red, this.green, this.blue, this.hsb);
    this.hsb[0] += this.hueShift;
    // Wraps negative hues by whole turns: 0.1 shifted by -0.3 gives -0.2, then 0.8.
    while (this.hsb[0] < 0.0F)
    {
      float[] fArr = this.hsb;
      fArr[0] = (float)(fArr[0] + 1.0D);
    }
    rgb = Color.HSBtoRGB(this.hsb[0], this.hsb[1], this.hsb[2]);
    // HSBtoRGB sets alpha to opaque, so it is masked off and the source alpha restored.
    rgb &= 16777215;
    rgb |= this.alpha << 24;
    return rgb;
  }

  public final void setHueShift(float hueShift)
  {
    this.hueShift = hueShift;
  }
}
