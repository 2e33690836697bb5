/*
 * Point locator that supplies edge points of a region, plus an image filter whose only effect is a
 * shear transform; its apply methods return images unchanged.
 */
package com.mitetec;

import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;

public final class ShearTransformFactory implements PointLocator {

  public final Point locate(
    int x,
    int y,
    int width,
    int height
  ) {
    // Midpoint of the right edge: x 10, y 20, width 100, height 40 gives (110,40).
    return new Point(x + width, y + height / 2);
  }

  public final Point locateIn(
    Rectangle rectangle,
    int x,
    int y,
    int width,
    int height
  ) {
    return new Point(0, height - y);
  }

  public final ImageFilter4 locateBounds(
    final Rectangle rectangle,
    final int x,
    final int y,
    final int width,
    final int height
  ) {
    // Anchor is the left-edge midpoint of rectangle, and offset's x is always 0, so the horizontal
    // shear is always 0.
    final Point point2 = new Point(
      rectangle.x,
      rectangle.y + rectangle.height / 2
    );
    final Point point3 = new Point(0, height - point2.y);

    return new ImageFilter4() {
      private FilterCommand filterCommand;
      public ShearTransformFactory owner;
      private final Rectangle bounds = rectangle;
      private final Point offset = point3;
      private final Point anchor = point2;

      {
        new FilterCommand();
      }

      public final AffineTransform[] getTransforms(Graphics2D graphics) {
        // Translates the caller's Graphics2D to the center of bounds before the shear applies.
        // Rectangle (10,20,100,40) with height 80 gives anchor (10,40), offset (0,40) and vertical
        // shear 1.0; an anchor.y of 0 gives an infinite or NaN factor rather than an exception.
        graphics.translate(bounds.width / 2, bounds.height / 2);
        return new AffineTransform[] {AffineTransform.getShearInstance(
          anchor.x == 0 ? 0.0 : (double)offset.x / anchor.x,
          (double)offset.y / anchor.y
        )};
      }

      public final BufferedImage apply(
        BufferedImage image,
        boolean applied
      ) {
        return image;
      }

      public final BufferedImage applyFlipped(
        BufferedImage image,
        boolean applied
      ) {
        return image;
      }
    };
  }
}
