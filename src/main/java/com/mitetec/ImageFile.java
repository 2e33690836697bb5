/*
 * Decodes images with ImageIO for the DecodedImage base class, converting images with a custom
 * layout into a standard RGB buffer.
 */
package com.mitetec;

import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.image.BufferedImage;
import java.io.InputStream;

import javax.imageio.ImageIO;

public final class ImageFile extends DecodedImage {
    public ImageFile(boolean test, InputStream bi, String label) throws Exception {
        super(test,  bi,  label);
    }
    
    public ImageFile(boolean test,  String path) throws Exception {
        super(test,  path);
    }
    
    public final Image decodeImage(InputStream bi, String path) throws Exception {
        BufferedImage img = ImageIO.read(bi);
        // A TYPE_CUSTOM image is redrawn at its own width and height into a TYPE_INT_RGB buffer,
        // which has no alpha channel, so transparency is not kept.
        if (img.getType() == BufferedImage.TYPE_CUSTOM) {
            BufferedImage compatible = new BufferedImage(img.getWidth(), img.getHeight(), BufferedImage.TYPE_INT_RGB);
            Graphics2D g = compatible.createGraphics();
            g.drawImage(img, 0, 0, null);
            return compatible;
        } else {
            return img;
        }
    }
}
