/*
 * Posterize filter that reduces every band value to eight levels. It runs a LookupOp on a copy of
 * the image and writes the result into a second copy, which it returns.
 */
package com.mitetec;

import java.awt.image.BufferedImage;
import java.awt.image.ByteLookupTable;
import java.awt.image.LookupOp;

/**
 * Posterize image filter.
 */
public final class PosterizeFilter extends ImageFilter2 {

  private byte[] lookup = new byte[256];

  public PosterizeFilter() {
    for (int i = 0; i < 256; i++) {
      // Rounds each value down to a multiple of 32: 200 - 200 % 32 = 192, and 31 becomes 0.
      lookup[i] = (byte)(i - i % 32);
    }
  }

  public final String getName() {
    return "Posterize filter";
  }

  public final BufferedImage apply(BufferedImage scr, boolean refresh) {
    BufferedImage converted = ImageUtils.copyImage(scr, true);
    BufferedImage dst = ImageUtils.copyImage(converted, false);
    LookupOp op = new LookupOp(new ByteLookupTable(0, lookup), null);
    op.filter(converted, dst);

    return dst;
  }


}
