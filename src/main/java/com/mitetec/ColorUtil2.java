/*
 * Static color helpers that pack HSB, HSL or inverted-percent values into the red, green and blue
 * slots of a Color, map percents back to bytes, adjust brightness and format hex. Each method
 * builds a new Color and leaves its input untouched. The darkening, scaling and lightening helpers
 * clamp channels at 255, and dim clamps at 0. One shared set of antialiasing hints is built when
 * the class loads and applied to a Graphics2D on request.
 */
package com.mitetec;

import java.awt.Color;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.util.HashMap;

public final class ColorUtil2 {
  private static final RenderingHints renderingHints;
  private static final double DARKEN_FACTOR = 0.98;
  private static final double SHADE_FACTOR = 0.7;
  private static final double LIGHTEN_FACTOR = 0.4;
  private static final double BYTE_TO_PERCENT = 0.39215686274509803;
  private static final double PERCENT_TO_BYTE = 2.55;

  static {
    // Antialiasing for shapes and text; the single RenderingHints instance is reused by every
    // applyRenderingHints call.
    HashMap map;
    (map = new HashMap()).put(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
    map.put(RenderingHints.KEY_TEXT_ANTIALIASING, RenderingHints.VALUE_TEXT_ANTIALIAS_ON);
    renderingHints = new RenderingHints(map);
  }

  /**
   * Hue, saturation and brightness, each 0..1, are scaled by 255 and truncated into red, green and
   * blue; pure red (255,0,0) has HSB (0,1,1) and so gives Color(0,255,255).
   */
  public static final Color toHsbRange(final Color c) {
    int blue;
    final float[] hsb = Color.RGBtoHSB(c.getRed(), c.getGreen(), c.getBlue(), null);
    final float hue = hsb[0];
    final float hueScale = 255.0F;
    final int red = (int)(hue * hueScale);
    final float saturationScale = 255.0F;
    final int green = (int)(hsb[1] * saturationScale);
    final float brightnessScale = 255.0F;
    blue = (int)(hsb[2] * brightnessScale);
    return new Color(red, green, blue);
  }

  /**
   * RGB-to-HSL with each result on a 0..240 scale in the red, green and blue slots. Red (255,0,0):
   * max 1, min 0, lightness 0.5, saturation 1/(2-1-0)=1, hue 0, giving (0,240,120).
   */
  public static final Color toHslRange(final Color color) {
    int limit;
    double lightness = 0.0;
    double hue = 0.0;
    double saturation = 0.0;
    final double red = color.getRed() / 255.0;
    final double green = color.getGreen() / 255.0;
    final double blue = color.getBlue() / 255.0;
    final double max = Math.max(Math.max(red, green), blue);
    final double min = Math.min(Math.min(red, green), blue);
    lightness = (max + min) / 2.0;
    // Greys have no hue or saturation, and taking this branch keeps delta from being zero below.
    if (max == min) {
      saturation = 0.0;
      hue = 0.0;
    } else {
      final double delta = max - min;
      if (lightness < 0.5) {
        saturation = delta / (max + min);
      } else {
        saturation = delta / (2.0 - max - min);
      }
      double rawHue;
      if (red == max) {
        rawHue = (green - blue) / delta;
      } else if (green == max) {
        rawHue = 2.0 + (blue - red) / delta;
      } else {
        rawHue = 4.0 + (red - green) / delta;
      }
      hue = rawHue / 6.0;
      // A negative raw hue wraps round: magenta (255,0,255) has red as max, raw hue -1, hue
      // -1/6+1=5/6, stored as 200.
      if (hue < 0.0) {
        hue += 1.0;
      }
    }
    limit = 255;
    return new Color(Math.min(limit, (int)(hue * 240.0)), Math.min(limit, (int)(saturation * 240.0)), Math.min(limit, (int)(lightness * 240.0)));
  }

  public static final Color toPercentColor(final Color color) {
    return toPercentColorFromInts(color.getRed(), color.getGreen(), color.getBlue());
  }

  public static final Color toPercentColorFromInts(final int red, final int green, final int blue) {
    final int[] array = new int[3];
    fillPercentComponents(red, green, blue, array);
    return new Color(array[0], array[1], array[2]);
  }

  /**
   * Scales 0..255 down to 0..100 and inverts it: 255 gives 0, 0 gives 100, 128 gives 100-50.2
   * truncated to 49. The caller supplies an array of at least three slots.
   */
  public static final void fillPercentComponents(final int red, final int green, final int blue, final int[] array) {
    array[0] = (int)(100.0 - red * ColorUtil2.BYTE_TO_PERCENT);
    array[1] = (int)(100.0 - green * ColorUtil2.BYTE_TO_PERCENT);
    array[2] = (int)(100.0 - blue * ColorUtil2.BYTE_TO_PERCENT);
  }

  /**
   * Inverse of fillPercentComponents up to truncation: 0 gives 255 and 100 gives 0; inputs outside
   * 0..100 yield values outside 0..255, which the Color constructor in toByteColorFromInts rejects
   * with IllegalArgumentException.
   */
  public static final void fillByteComponents(final int red, final int green, final int blue, final int[] array) {
    array[0] = (int)(255.0 - red * ColorUtil2.PERCENT_TO_BYTE);
    array[1] = (int)(255.0 - green * ColorUtil2.PERCENT_TO_BYTE);
    array[2] = (int)(255.0 - blue * ColorUtil2.PERCENT_TO_BYTE);
  }

  public static final Color toByteColor(final Color color) {
    return toByteColorFromInts(color.getRed(), color.getGreen(), color.getBlue());
  }

  public static final Color toByteColorFromInts(final int red, final int green, final int blue) {
    final int[] array = new int[3];
    fillByteComponents(red, green, blue, array);
    return new Color(array[0], array[1], array[2]);
  }

  /**
   * Integer division truncates, so black and white average to (127,127,127).
   */
  public static final Color average(final Color color, final Color color2) {
    final int divisor = 2;
    final int red = (color.getRed() + color2.getRed()) / divisor;
    final int green = (color.getGreen() + color2.getGreen()) / divisor;
    final int blue = (color.getBlue() + color2.getBlue()) / divisor;
    return new Color(red, green, blue);
  }

  /**
   * Multiplies each channel by 0.7, so 200 becomes 140.
   */
  public static final Color darken(final Color color) {
    int limit;
    final int red = Math.min((int)(color.getRed() * ColorUtil2.SHADE_FACTOR), 255);
    final int green = Math.min((int)(color.getGreen() * ColorUtil2.SHADE_FACTOR), 255);
    limit = 255;
    return new Color(red, green, Math.min((int)(color.getBlue() * ColorUtil2.SHADE_FACTOR), limit));
  }

  /**
   * Products above 255 are clamped: 200 with factor 1.5 gives 300, stored as 255.
   */
  public static final Color scale(final Color color, final float factor) {
    return new Color(Math.min((int)(color.getRed() * factor), 255), Math.min((int)(color.getGreen() * factor), 255), Math.min((int)(color.getBlue() * factor), 255));
  }

  /**
   * A 2% darkening: 100 becomes 98, and a channel of 1 drops to 0.
   */
  public static final Color dim(final Color color) {
    int floor;
    final int red = Math.max((int)(color.getRed() * ColorUtil2.DARKEN_FACTOR), 0);
    final int green = Math.max((int)(color.getGreen() * ColorUtil2.DARKEN_FACTOR), 0);
    floor = 0;
    return new Color(red, green, Math.max((int)(color.getBlue() * ColorUtil2.DARKEN_FACTOR), floor));
  }

  /**
   * Moves each channel 40% of the way to 255: 100 becomes 100 + (int)(155*0.4) = 162.
   */
  public static final Color lighten(final Color color) {
    final int red = color.getRed() + (int)((255 - color.getRed()) * ColorUtil2.LIGHTEN_FACTOR);
    final int green = color.getGreen() + (int)((255 - color.getGreen()) * ColorUtil2.LIGHTEN_FACTOR);
    final int blue = color.getBlue() + (int)((255 - color.getBlue()) * ColorUtil2.LIGHTEN_FACTOR);
    final int limit = 255;
    return new Color(Math.min(red, limit), Math.min(green, limit), Math.min(blue, limit));
  }

  /**
   * Same as lighten with a caller-chosen fraction; 0 leaves the color unchanged and 1 gives white.
   */
  public static final Color lightenBy(final Color color, final double amount) {
    final int red = color.getRed() + (int)((255 - color.getRed()) * amount);
    final int green = color.getGreen() + (int)((255 - color.getGreen()) * amount);
    final int blue = color.getBlue() + (int)((255 - color.getBlue()) * amount);
    final int limit = 255;
    return new Color(Math.min(red, limit), Math.min(green, limit), Math.min(blue, limit));
  }

  public static final String padToEightDigits(final String s) {
    return TextUtils.padRightChar(s, 8, '0');
  }

  public static final Color parseHexColor(final String s) {
    // Integer.decode reads the '#' prefix as hexadecimal, so "FF8000" becomes 0xFF8000; Color(int)
    // takes the low 24 bits as opaque RGB.
    return new Color(Integer.decode(new StringBuffer().append("#").append(s).toString()));
  }

  /**
   * Drops the first two of eight hex digits, which for an ARGB value is the alpha byte: 0xFFFF8000
   * gives "ffff8000" and then "FF8000".
   */
  public static final String toHexString(final int value) {
    return padToEightDigits(Integer.toHexString(value)).substring(2).toUpperCase();
  }

  /**
   * The cast needs a Graphics2D; setRenderingHints replaces the graphics' existing hint
   * preferences with these two.
   */
  public static final void applyRenderingHints(final Graphics graphics) {
    ((Graphics2D)graphics).setRenderingHints(ColorUtil2.renderingHints);
  }
}
