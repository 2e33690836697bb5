/*
 * Pixelates an image in place by copying one sample pixel over each 10-by-10 block of a row-major
 * buffer; a width or height of 5 or less leaves it unchanged.
 */
package com.mitetec;

import java.awt.image.DataBuffer;

public final class HazyPixelateFilter
  extends BufferFilter
{
  public final String getName()
  {
    return "Hazy pixelate filter";
  }

  public final void process(DataBuffer dataBuffer, int width, int height)
  {
    // Samples sit at offset 5 in each block; e.g. width 23 samples x=5 and x=15, filling columns 0
    // to 9, then 10 to 22 after the edge stretch.
    int y = 5;

    while (y < height)
    {
      int x = 5;

      while (x < width)
      {
        int color = dataBuffer.getElem(y * width + x);
        int right = Math.min(x + 5, width);

        // stretch the last block of a row to the right edge
        if (width - right < 5)
        {
          right = width;
        }
        int bottom = Math.min(y + 5, height);
        int px = x - 5;

        while (px < right)
        {
          int py = y - 5;

          while (py < bottom)
          {
            dataBuffer.setElem(py * width + px, color);
            py++;
          }
          px++;
        }
        x += 10;
      }
      y += 10;
    }
  }
}
