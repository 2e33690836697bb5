/*
 * Converts an image to gray by color-converting it into a fresh RGB image of the same size.
 */
package com.mitetec;

import java.awt.color.ColorSpace;
import java.awt.image.BufferedImage;
import java.awt.image.ColorConvertOp;

public final class GrayscaleFilter extends ImageFilter2 {

    public final String getName() {
        return "Grayscale filter";
    }

    public final BufferedImage apply(BufferedImage image, boolean condition) {
        // Type 1 is BufferedImage.TYPE_INT_RGB, so any alpha is dropped.
        BufferedImage newImage = new BufferedImage(image.getWidth(), image.getHeight(), 1);
        // 1003 is ColorSpace.CS_GRAY; the rendering hints come from a new Graphics on the source
        // image.
        ColorConvertOp op = new ColorConvertOp(ColorSpace.getInstance(1003), image.createGraphics().getRenderingHints());
        op.filter(image, newImage);
        return newImage;
    }
}
