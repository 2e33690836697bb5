/*
 * Draws an image through the combined affine transforms of all registered ImageFilter4 entries
 * onto a same-size canvas filled with opaque white. putTransform and clearTransforms manage the
 * keyed set of contributors. apply renders with antialiasing off. applyInverse applies no inverse:
 * it renders the same transform with antialiasing and quality rendering on.
 */
package com.mitetec;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.Image;
import java.awt.RenderingHints;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Shear modifier
 */
public final class ShearFilter extends ImageFilter2 {

    /**
     * Opaque white fills any part of the canvas that the transformed image does not cover.
     */
    private Color background = new Color(255, 255, 255, 255);

    /**
     * Putting an existing key replaces its filter. Entries are combined in HashMap iteration
     * order.
     */
    private final Map transforms = new HashMap();

    public final String getName() {
        return "Shear filter";
    }

    public final BufferedImage apply(BufferedImage bufferedImage, boolean inline) {
        return shear(bufferedImage, inline, false);
    }

    public final BufferedImage applyInverse(BufferedImage bufferedImage, boolean inline) {
        return shear(bufferedImage, inline, true);
    }

    private BufferedImage shear(final BufferedImage image, final boolean inline, final boolean finalRender) {
        int width = image.getWidth();
        int height = image.getHeight();

        // The output keeps the input size, so anything sheared past the edges is clipped.
        int cx = width;
        int cy = height;

        final BufferedImage source = ImageUtils.copyImage(image, true);
        BufferedImage bufferedImage = ImageUtils.createCompatibleImage((Image) source, cx, cy);

        Graphics2D g = bufferedImage.createGraphics();
        g.setColor(background);
        g.fillRect(0, 0, cx, cy);

        g = bufferedImage.createGraphics();

        AffineTransform o2n = null;
        // o2n holds the first returned AffineTransform object itself, and each later transform is
        // concatenated into that object in place.
        for (final Iterator it = transforms.values().iterator(); it.hasNext();) {
            final ImageFilter4 f = (ImageFilter4) it.next();
            AffineTransform[] transforms = null;
            if (f != null) {
                // Null filters and null arrays contribute nothing. With no transforms the image is
                // drawn untransformed.
                transforms = f.getTransforms(g);
            }
            if (transforms != null) {
                for (int i = 0; i < transforms.length; i++) {
                    if (o2n == null) {
                        o2n = transforms[i];
                    } else {
                        o2n.concatenate(transforms[i]);
                    }
                }
            }
        }

        if (finalRender) {
            g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            g.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
        } else {
            g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
        }

        g.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 1.0f));
        if (o2n != null) {
            // setTransform replaces the Graphics transform entirely rather than composing with it.
            g.setTransform(o2n);
        }

        // The source is drawn SRC_OVER at full opacity, so its transparent pixels show the white
        // background. The inline flag is never used.
        g.drawImage(source, 0, 0, null);
        g.dispose();

        return bufferedImage;
    }

    public final void clearTransforms() {
        transforms.clear();
    }

    public final void putTransform(final Object key, final ImageFilter4 filter) {
        transforms.put(key, filter);
    }

}
