/*
 * Locates points at the right edge and vertical middle of a box. It also builds a filter whose
 * single transform is a shear derived from the given bounds and height. The filter's apply methods
 * return the image unchanged, so its effect comes only from the translation and shear that
 * getTransforms supplies.
 */
package com.mitetec;

import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;

public final class ShearLayout implements PointLocator {
    public final Point locate(int x, int y, int w, int h) {
        // With x 10, y 20, w 30 and h 40 this gives (40, 40); h / 2 is integer division.
        return new Point(x + w, y + h / 2);
    }

    public final Point locateIn(Rectangle b, int x, int y, int w, int h) {
        return new Point(0, h - y);
    }

    public final ImageFilter4 locateBounds(Rectangle b, int x, int y, int w, int h) {
        // origin is the middle of b's left edge, and offset is the vertical distance from it to h.
        // With b.y 0, b.height 100 and h 200, origin.y is 50 and offset is (0, 150).
        final Point origin = new Point(b.x, b.y + b.height / 2);
        final Point offset = new Point(0, h - origin.y);
        return new ImageFilter4() {
            private FilterCommand filterCommand;
            public ShearLayout layout;

            private final Rectangle bounds;
            private final Point offsetPoint;
            private final Point originPoint;

            {
                bounds = b;
                offsetPoint = offset;
                originPoint = origin;
                new FilterCommand();
            }

            public final AffineTransform[] getTransforms(Graphics2D g2d) {
                // Mutates the caller's Graphics2D, moving its origin to the centre of the bounds
                // before the shear is applied.
                g2d.translate(bounds.width / 2, bounds.height / 2);
                return new AffineTransform[]{
                        AffineTransform.getShearInstance(
                                originPoint.x == 0 ? 0.0 : (double) offsetPoint.x / originPoint.x,
                                (double) offsetPoint.y / originPoint.y)};
            }

            public final BufferedImage apply(BufferedImage bi, boolean useThreads) {
                return bi;
            }

            public final BufferedImage applyFlipped(BufferedImage bi, boolean useThreads) {
                return bi;
            }
        };
    }
}
