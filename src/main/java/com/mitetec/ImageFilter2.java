/*
 * Image filter whose inverse just delegates to apply with the same arguments.
 */
package com.mitetec;

import java.awt.image.BufferedImage;

public abstract class ImageFilter2 implements ImageFilter3 {

    public BufferedImage applyInverse(BufferedImage source, boolean forward) {
        return apply(source, forward);
    }
}
