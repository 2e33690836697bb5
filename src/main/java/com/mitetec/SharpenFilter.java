/*
 * Sharpens an image by passing its pixels through a SharpenKernel filter and drawing the result
 * onto a new copy of the image.
 */
package com.mitetec;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.awt.image.FilteredImageSource;

import javax.swing.JPanel;

/**
 * Sharpen modifier
 */
public final class SharpenFilter extends ImageFilter2 {

    public final String getName() {
        return "Sharpen filter";
    }

    public final BufferedImage apply(BufferedImage bufferedImage, boolean inline) {
        final JPanel panel = new JPanel();
        // The JPanel is used only to reach a Toolkit for createImage.
        Image img = panel.getToolkit().createImage(new FilteredImageSource(bufferedImage.getSource(), new SharpenKernel()));
        bufferedImage = ImageUtils.copyImage(bufferedImage, false);
        bufferedImage = ImageUtils.copyImageType(bufferedImage);
        final Graphics2D g = bufferedImage.createGraphics();
        // The inline flag is ignored; a new image is always returned.
        g.drawImage(img, 0, 0, null);
        return bufferedImage;
    }
}
