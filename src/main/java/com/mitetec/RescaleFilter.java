/*
 * Image filter that runs the image returned by ImageUtils.copyImage through a RescaleOp with scale
 * 1 and offset 0.
 */
package com.mitetec;

import java.awt.image.BufferedImage;
import java.awt.image.RescaleOp;

public final class RescaleFilter extends ImageFilter2 {
    public final String getName() {
        return "Rescale filter";
    }

    public final BufferedImage apply(BufferedImage image, boolean alpha) {
        image = ImageUtils.copyImage(image, true);
        RescaleOp rop = new RescaleOp(1f, 0, null);
        // A null destination makes RescaleOp create a new image for the result.
        return rop.filter(image, null);
    }
}
