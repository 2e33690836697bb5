/*
 * Gives an oil-paint look by replacing each pixel with the most frequent value of each channel,
 * taken separately, in the block of up to 5x5 pixels around it. A copy of the input is decoded
 * into a pixel array for reading. Results are written straight into the copy's data buffer as
 * packed ARGB at index x + y * width, and the copy is returned.
 */
package com.mitetec;

import java.awt.image.BufferedImage;
import java.awt.image.DataBuffer;

/**
 * Oil filter.
 *
 */
public final class OilFilter extends ImageFilter2 {
  private int strength;

  public final String getName() {
    return "Oil filter";
  }

  /**
   * Filter an image.
   * @param image Image
   * @param oil0  Flag (not used)
   * @return Image
   */
  public final BufferedImage apply(final BufferedImage image,
      final boolean oil0) {
    final int width = image.getWidth();
    final int height = image.getHeight();
    final int w = width - 1;
    final int h = height - 1;
    final BufferedImage filtered = ImageUtils.copyImage(image, true);
    final int[][][] pix = ImageUtils.toArgbPixels(filtered);
    // Zero template that is copied over the four histograms before each pixel to reset them.
    final int[] p = new int[256];

    // Clear all
    for (int a = 0; a < p.length; a++) {
      p[a] = 0;
    }

    final int[] r = new int[p.length];
    final int[] g = new int[p.length];
    final int[] b = new int[p.length];
    final int[] a = new int[p.length];
    final DataBuffer db = filtered.getRaster().getDataBuffer();
    int maxr2 = 0;
    int maxg2 = 0;
    int maxb2 = 0;
    int maxa2 = 0;

    for (int y = 0; y < height; y++) {
      for (int x = 0; x < width; x++) {
        // Clear data
        System.arraycopy(p, 0, r, 0, p.length);
        System.arraycopy(p, 0, g, 0, p.length);
        System.arraycopy(p, 0, b, 0, p.length);
        System.arraycopy(p, 0, a, 0, p.length);

        // Collect data for a 5x5 pixel region
        for (int cy = Math.max(y - 2, 0), cy1 = Math.min(y + 2, h);
             cy <= cy1; cy++) {
          // The window is clamped to the image, so at corner (0,0) only x and y 0..2 are counted,
          // which is nine pixels against 25 inside. Each channel value indexes its histogram
          // directly, so values must lie in 0..255.
          for (int cx = Math.max(x - 2, 0), cx1 = Math.min(x + 2, w);
               cx <= cx1; cx++) {
            final int[] rgba = pix[cx][cy];
            r[rgba[0]]++;
            g[rgba[1]]++;
            b[rgba[2]]++;
            a[rgba[3]]++;
          }
        }

        // Find most common pixels
        int maxa = 0;
        int maxr = 0;
        int maxg = 0;
        int maxb = 0;

        // Counts are compared with strict greater-than, so on a tie the lowest channel value wins.
        // For example, red values 10 and 40 each seen five times give 10.
        for (int c2 = 1; c2 < p.length; c2++) {
          if (r[c2] > r[maxr]) {
            maxr = c2;
          }

          if (g[c2] > g[maxg]) {
            maxg = c2;
          }

          if (b[c2] > b[maxb]) {
            maxb = c2;
          }

          if (a[c2] > a[maxa]) {
            maxa = c2;
          }
        }

        // Commit
        db.setElem(x + (y * width),
            maxa << 24 | maxr << 16 | maxg << 8 | maxb);
      }
    }

    return filtered;
  }
}
