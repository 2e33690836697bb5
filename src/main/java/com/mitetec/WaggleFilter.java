/*
 * Blurs the RGB of each interior pixel toward its diagonal neighbours two pixels away. Alpha is
 * kept, and the result is written row by row into the destination as packed ARGB.
 */
package com.mitetec;

import java.awt.image.BufferedImage;
import java.awt.image.DataBuffer;

/**
 * Waggle filter.
 *
 */
public final class WaggleFilter extends BaseImageFilter {
  private int strength;

  public final String getName() {
    return "Waggle filter";
  }

  public final int[] computeSize(final BufferedImage image) {
    return new int[]{image.getWidth(), image.getHeight()};
  }

  /**
   * Filter pixels.
   *
   * @param source Data buffer
   * @param dest   Data buffer
   * @param width  Width
   * @param height Height
   */
  public final void transferPixels(final DataBuffer source,
      final DataBuffer dest, final int width, final int height) {
    final int w = width - 2;
    final int h = height - 2;
    final int[][][] rgb = ImageUtils.extractRgb(source, width, height);
    final int[][][] rgba = ImageUtils.extractArgb(source, width, height);
    int x1 = 0;
    int y1 = 0;

    // Pixels within two of any edge keep their original colour. These bounds let x1 and y1 reach
    // at most width-1 and height-1.
    for (int y = 2; y < h; y++) {
      for (int x = 2; x < w; x++) {
        y1 = y + 2;
        x1 = x + 2;

        for (int a = 0; a < 3; a++) { // RGB
          rgb[x][y][a] = (rgb[x][y][a] + rgba[x1][y1][a]) >> 1;
        }

        // The net result is a quarter of the pixel, a quarter of its lower-right neighbour and
        // half of its upper-left neighbour. For example, values 100, 200 and 0 give 150 and then
        // 75.
        for (int a = 0; a < 3; a++) { // RGB
          rgb[x][y][a] = (rgb[x][y][a] + rgba[x - 2][y - 2][a]) >> 1;
        }
      }
    }

    int i = 0;

    for (int y = 0; y < height; y++) {
      for (int x = 0; x < width; x++, i++) {
        dest.setElem(i, (rgba[x][y][3] << 24) | (rgb[x][y][0] << 16) |
            (rgb[x][y][1] << 8) | (rgb[x][y][2]));
      }
    }
  }
}
