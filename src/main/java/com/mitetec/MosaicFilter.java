/*
 * Produces a mosaic by averaging the image in square cells. The values of each cell's pixels are
 * collected, averaged per channel, and written as one packed ARGB int to every pixel of that cell
 * in a copy of the image. Cells on the right and bottom edges shrink to the remaining width or
 * height. Source values come from ImageUtils.toArgbPixels as four-value arrays indexed by x, then
 * y, with indices 0 to 3 used as red, green, blue and alpha.
 */
package com.mitetec;

import java.awt.image.BufferedImage;
import java.awt.image.DataBuffer;

public final class MosaicFilter extends ImageFilter2 {
    public final String getName() {
        return "Mosaic filter";
    }

    public final BufferedImage apply(BufferedImage bufferedimage, boolean flag) {
        int width = bufferedimage.getWidth();
        int height = bufferedimage.getHeight();
        BufferedImage result;
        DataBuffer databuffer = (result = ImageUtils.copyImage(bufferedimage, false)).getRaster().getDataBuffer();
        int[][][] pixels = ImageUtils.toArgbPixels(bufferedimage);
        // channel values of the pixels of one cell
        int[][] cell = new int[cellSize * cellSize][4];
        for (int x = 0; x < width; x += cellSize) {
            // Edge cells are clipped; for width 10, the last column starts at x 9 and gets a
            // cellWidth of 1.
            int cellWidth = x + cellSize <= width ? cellSize : width - x;
            for (int y = 0; y < height; y += cellSize) {
                int cellHeight = y + cellSize <= height ? cellSize : height - y;
                int px = x;
                for (int col = 0; col < cellWidth; col++) {
                    // Pixel (col, row) is stored at index row * cellWidth + col, so only the first
                    // count slots of cell are filled and summed.
                    int index = col;
                    int py = y;
                    for (int row = 0; row < cellHeight; row++) {
                        System.arraycopy(pixels[px][py], 0, cell[index], 0, 4);
                        py++;
                        index += cellWidth;
                    }
                    px++;
                }

                int count = cellWidth * cellHeight;
                int red = 0;
                int green = 0;
                int blue = 0;
                int alpha = 0;
                for (int n = 0; n < count; n++) {
                    red += cell[n][0];
                    green += cell[n][1];
                    blue += cell[n][2];
                    alpha += cell[n][3];
                }

                // Integer division truncates; for example, red values 10, 11 and 11 average to 10.
                red /= count;
                green /= count;
                blue /= count;
                alpha /= count;
                for (int dx = 0; dx < cellWidth; dx++) {
                    for (int dy = 0; dy < cellHeight; dy++) {
                        // Writes one packed element per pixel at index x + y * width in the copy's
                        // data buffer.
                        databuffer.setElem(x + dx + (y + dy) * width, alpha << 24 | red << 16 | green << 8 | blue);
                    }
                }
            }
        }

        return result;
    }

    /**
     * Side length of each mosaic cell, in pixels.
     */
    private final int cellSize = 3;
}
