/*
 * Image filter that keeps the source size and copies pixels so that each source row is laid out as
 * a zigzag across up to 11 target rows.
 */
package com.mitetec;

import java.awt.image.BufferedImage;
import java.awt.image.DataBuffer;

public final class ZigZagFilter extends BaseImageFilter {

    public final String getName() {
        return "ZigZac filter";
    }

    public final boolean keepAspectRatio() {
        return true;
    }

    public final int[] computeSize(BufferedImage source) {
        return new int[]{source.getWidth(), source.getHeight()};
    }

    public final void transferPixels(DataBuffer src, DataBuffer target, int width, int height) {
        int offset = 0;
        int backofs = 0;

        // Zigzag amplitude: 10 rows, or the height for shorter images, in which case h2bs is 0 and
        // nothing is written.
        int modulo = Math.min(10, height);

        int hmax = 0;
        int h2bs = height - modulo;
        // Pass x reads source row x, since offset runs on across passes, and writes it while row
        // rises from x to x + modulo and falls back, with period 2 * modulo. The last pass has x =
        // height - modulo - 1, so the highest row written is height - 1; later passes overwrite
        // pixels that earlier ones wrote.
        for (int x = 0; x < h2bs; x++) {
            int y = 0;
            int row = x;

            boolean flag = false;
            int backcount = 0;
            backofs = x * width;
            for (int orgindex = 0; orgindex < width; orgindex++) {
                // read pixel from original position and write it to new position
                target.setElem((row * width) + orgindex, src.getElem(offset));

                if (!flag) {
                    row++;
                    y++;
                    if (y == modulo) {
                        flag = true;
                        y = 0;
                    }
                } else {
                    row--;
                    y++;
                }

                if (y == modulo) {
                    flag = false;
                    y = 0;
                }

                offset++;
            }
        }
    }

}
