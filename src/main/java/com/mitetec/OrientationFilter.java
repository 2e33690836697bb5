/*
 * Rearranges pixel blocks as an ImageProducer delivers them, so the consumer receives a mirrored,
 * transposed or rotated image. setDimensions must run before setPixels, because it records the
 * source size used by the mirror and rotation offsets and reports the possibly swapped size
 * downstream. Each setPixels call copies its block into a fresh, tightly packed array in the new
 * order and forwards it at the remapped position, so blocks may arrive in any order.
 */
package com.mitetec;

import java.awt.image.ColorModel;
import java.awt.image.ImageFilter;

/**
 * Image orientation filter for rotation and flipping operations.
 *
 * Provides image transformation modes:
 * - TRANSPOSE: Swap width/height (diagonal mirror)
 * - ROTATE_90/270: 90 degree rotations
 * - ROTATE_180: 180 degree rotation
 * - FLIP_HORIZONTAL/VERTICAL: Mirror operations
 * 
 * This is a java.awt.image.ImageFilter implementation that transforms
 * pixels as they're delivered to the consumer.
 */
public final class OrientationFilter extends ImageFilter {

    /**
     * One of the byte constants below, set only by a constructor; in setPixels a value matching
     * none of them forwards blocks unmoved.
     */
    private int mode = 0;

    /**
     * Source size from setDimensions, needed to mirror block positions.
     */
    private int width = 0;
    private int height = 0;
    /**
     * Size announced to the consumer: the same as the source size, or swapped for the transposing
     * modes.
     */
    private int outWidth = 0;
    private int outHeight = 0;

    public OrientationFilter() {
        this(TRANSPOSE);
    }

    public OrientationFilter(int mode) {
        this.mode = mode;
    }

    public final void setHints(int hints) {
        // Clear the TOPDOWNLEFTRIGHT hint as pixels are delivered in transformed order
        consumer.setHints(hints & ~2);
    }

    public final void setDimensions(int width, int height) {
        this.width = width;
        this.height = height;

        // Example: a 4x3 source in ROTATE_90 is announced as 3x4.
        switch (this.mode) {
            case TRANSPOSE:
            case ROTATE_90:
            case ROTATE_270:
                outWidth = height;
                outHeight = width;
                break;
            case FLIP_HORIZONTAL:
            case FLIP_VERTICAL:
            case ROTATE_180:
                outWidth = width;
                outHeight = height;
                break;
        }

        consumer.setDimensions(outWidth, outHeight);
    }

    /**
     * Example: a 4x3 source in ROTATE_90 with the top row as a block (x 0, y 0, w 4, h 1) gives
     * newX 3-1=2, newY 0, and a 1x4 block, so that row lands in the rightmost column of the 3x4
     * output.
     */
    public final void setPixels(int x, int y, int w, int h, ColorModel colorModel, byte pixels[], int offset, int scanSize) {
        int newX = x;
        int newY = y;
        int newW = w;
        int newH = h;
        byte oldPixels[] = pixels;
        // A new w*h array leaves the producer's buffer untouched; it is packed with row length
        // newW and offset 0.
        pixels = new byte[newW * newH];

        switch (mode) {
            case FLIP_HORIZONTAL:
                // Example: with width 10, columns 2 to 4 (x 2, w 3) move to newX 5, covering 5 to
                // 7, the mirror image of 2 to 4.
                newX = width - (x + w);
                break;
            case FLIP_VERTICAL:
                newY = height - (y + h);
                break;
            case TRANSPOSE:
                newX = y;
                newY = x;
                newW = h;
                newH = w;
                break;
            case ROTATE_90:
                newX = height - (y + h);
                newY = x;
                newW = h;
                newH = w;
                break;
            case ROTATE_270:
                newX = y;
                newY = width - (x + w);
                newW = h;
                newH = w;
                break;
            case ROTATE_180:
                newX = width - (x + w);
                newY = height - (y + h);
                break;
        }

        // Transform pixels
        for (int py = 0; py < h; py++) {
            for (int px = 0; px < w; px++) {
                // The source index uses the producer's offset and scanSize, which may exceed w.
                int oldPos = (py * scanSize) + offset + px;
                int newPx = px;
                int newPy = py;

                switch (mode) {
                    case FLIP_HORIZONTAL:
                        newPx = (w - px) - 1;
                        break;
                    case FLIP_VERTICAL:
                        newPy = (h - py) - 1;
                        break;
                    case TRANSPOSE:
                        newPx = py;
                        newPy = px;
                        break;
                    case ROTATE_90:
                        newPx = (h - py) - 1;
                        newPy = px;
                        break;
                    case ROTATE_270:
                        newPx = py;
                        newPy = (w - px) - 1;
                        break;
                    case ROTATE_180:
                        newPx = (w - px) - 1;
                        newPy = (h - py) - 1;
                        break;
                }

                // For the transposing modes newW is h, so in ROTATE_90 with h 1, source pixel px
                // goes to output row px.
                pixels[newPy * newW + newPx] = oldPixels[oldPos];
            }
        }

        consumer.setPixels(newX, newY, newW, newH, colorModel, pixels, 0, newW);
    }

    /**
     * Same remapping as the byte overload, for int pixel data; the two copies must change
     * together.
     */
    public final void setPixels(int x, int y, int w, int h, ColorModel colorModel, int pixels[], int offset, int scanSize) {
        int newX = x;
        int newY = y;
        int newW = w;
        int newH = h;
        int oldPixels[] = pixels;
        pixels = new int[newW * newH];

        switch (mode) {
            case FLIP_HORIZONTAL:
                newX = width - (x + w);
                break;
            case FLIP_VERTICAL:
                newY = height - (y + h);
                break;
            case TRANSPOSE:
                newX = y;
                newY = x;
                newW = h;
                newH = w;
                break;
            case ROTATE_90:
                newX = height - (y + h);
                newY = x;
                newW = h;
                newH = w;
                break;
            case ROTATE_270:
                newX = y;
                newY = width - (x + w);
                newW = h;
                newH = w;
                break;
            case ROTATE_180:
                newX = width - (x + w);
                newY = height - (y + h);
                break;
        }

        // Transform pixels
        for (int py = 0; py < h; py++) {
            for (int px = 0; px < w; px++) {
                int oldPos = (py * scanSize) + offset + px;
                int newPx = px;
                int newPy = py;

                switch (mode) {
                    case FLIP_HORIZONTAL:
                        newPx = (w - px) - 1;
                        break;
                    case FLIP_VERTICAL:
                        newPy = (h - py) - 1;
                        break;
                    case TRANSPOSE:
                        newPx = py;
                        newPy = px;
                        break;
                    case ROTATE_90:
                        newPx = (h - py) - 1;
                        newPy = px;
                        break;
                    case ROTATE_270:
                        newPx = py;
                        newPy = (w - px) - 1;
                        break;
                    case ROTATE_180:
                        newPx = (w - px) - 1;
                        newPy = (h - py) - 1;
                        break;
                }

                pixels[newPy * newW + newPx] = oldPixels[oldPos];
            }
        }

        consumer.setPixels(newX, newY, newW, newH, colorModel, pixels, 0, newW);
    }

    // Transformation mode constants
    public final static byte FLIP_HORIZONTAL = 1; // Mirror left-right
    public final static byte FLIP_VERTICAL = 2; // Mirror top-bottom
    public final static byte TRANSPOSE = 3; // Swap X and Y (diagonal)
    public final static byte ROTATE_90 = 4; // Rotate 90 degrees
    public final static byte ROTATE_270 = 5; // Rotate 270 degrees
    public final static byte ROTATE_180 = 6; // Rotate 180 degrees
}
