/*
 * Buffers the whole image that an AWT image producer delivers into arrays owned by the filter, so
 * subclasses can work on a full frame instead of on pieces. The producer calls setDimensions
 * first, which fixes sourceBounds and passes the size on. setColorModel then tells the consumer to
 * expect either the incoming indexed model or default RGB. Each setPixels call copies one
 * rectangle into pixels, as default RGB ints, or into indexedPixels, as raw indices. Both arrays
 * are allocated on the first setPixels call and share the row-major layout of sourceBounds.
 */
package com.mitetec;

import java.awt.Rectangle;
import java.awt.image.ColorModel;
import java.awt.image.ImageFilter;
import java.awt.image.IndexColorModel;

public abstract class AbstractImageFilter2 extends ImageFilter
{
    /**
     * Size reported to the consumer; setDimensions sets it equal to sourceBounds.
     */
    public Rectangle imageBounds = null;
    public Rectangle sourceBounds = null;
    public ColorModel defaultModel = null;
    /**
     * Full-frame buffer in default RGB, indexed as y * width + x.
     */
    public int[] pixels = null;
    public byte[] indexedPixels = null;
    /**
     * When true and the source sends byte pixels, raw color indices are kept instead of being
     * converted to RGB.
     */
    public boolean indexed = false;
    public AbstractImageFilter2()
    {
        this.indexed = false;
        this.defaultModel = ColorModel.getRGBdefault();
    }
    public void updateBounds(final Rectangle rect)
    {
    }
    public final void setDimensions(final int w, final int h)
    {
        // setPixels sizes its buffers and computes offsets from sourceBounds, so this call must
        // come before any pixel delivery.
        this.sourceBounds = new Rectangle(0, 0, w, h);
        this.imageBounds = new Rectangle(0, 0, w, h);
        this.consumer.setDimensions(this.imageBounds.width, this.imageBounds.height);
    }
    public final void setColorModel(final ColorModel model)
    {
        // An indexed model is passed through only in indexed mode; every other case announces
        // default RGB, which matches what the pixels array holds.
        if (this.indexed && model instanceof IndexColorModel) {
            this.consumer.setColorModel(model);
        }
        else {
            this.consumer.setColorModel(this.defaultModel);
        }
    }
    public final void setPixels(final int x, final int y, final int w, final int h, final ColorModel cm, final byte[] rgb, final int offset, final int scansize)
    {
        int dstIndex = y * this.sourceBounds.width + x;
        int srcIndex = offset;
        // Entries skipped at the end of each row: with scansize 10 and w 4, six source entries are
        // skipped, and in a 100-wide image 96 destination entries are skipped.
        final int srcScanParse = scansize - w;
        final int dstScanParse = this.sourceBounds.width - w;
        if (this.indexed) {
            if (this.indexedPixels == null) {
                this.indexedPixels = new byte[this.sourceBounds.width * this.sourceBounds.height];
            }
            for (int row = 0; row < h; ++row) {
                for (int col = 0; col < w; ++col) {
                    this.indexedPixels[dstIndex++] = rgb[srcIndex++];
                }
                srcIndex += srcScanParse;
                dstIndex += dstScanParse;
            }
        }
        else {
            if (this.pixels == null) {
                this.pixels = new int[this.sourceBounds.width * this.sourceBounds.height];
            }
            for (int row = 0; row < h; ++row) {
                for (int col = 0; col < w; ++col) {
                    // The mask turns the signed byte into an index from 0 to 255 before the model
                    // lookup.
                    this.pixels[dstIndex++] = cm.getRGB(rgb[srcIndex++] & 0xFF);
                }
                srcIndex += srcScanParse;
                dstIndex += dstScanParse;
            }
        }
    }
    /**
     * The int variant always converts to default RGB into pixels, whatever the indexed flag says.
     */
    public final void setPixels(final int x, final int y, final int w, final int h, final ColorModel cm, final int[] rgb, final int offset, final int scansize)
    {
        int dstIndex = y * this.sourceBounds.width + x;
        int srcIndex = offset;
        final int srcScanParse = scansize - w;
        final int dstScanParse = this.sourceBounds.width - w;
        if (this.pixels == null) {
            this.pixels = new int[this.sourceBounds.width * this.sourceBounds.height];
        }
        for (int row = 0; row < h; ++row) {
            for (int col = 0; col < w; ++col) {
                this.pixels[dstIndex++] = cm.getRGB(rgb[srcIndex++]);
            }
            srcIndex += srcScanParse;
            dstIndex += dstScanParse;
        }
    }
}
