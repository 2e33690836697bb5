/*
 * The contract for serializable image filters: a name, a forward apply and an inverse apply, each
 * with an inline flag.
 */
package com.mitetec;

import java.awt.image.BufferedImage;
import java.io.Serializable;

/**
 *
 * Image filter interface
 */
public interface ImageFilter3 extends Serializable {

    public String getName();

    public BufferedImage apply(BufferedImage bufferedImage, boolean inline);

    public BufferedImage applyInverse(BufferedImage bufferedImage, boolean inline);
}
