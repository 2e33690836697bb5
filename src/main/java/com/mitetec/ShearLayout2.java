package com.mitetec;

import java.awt.Graphics2D;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;

/**
 * <p>Point locator that provides a shear based image filter.</p>
 */
public final class ShearLayout2 implements PointLocator {
  /**
   * Returns the point at the left edge, half the height below <code>y</code>.
   */
  public final Point locate(int x, int y, int width, int height) {
    // Example: x=5, y=10, height=40 gives (5, 30).
    return new Point(x, y + (height / 2));
  }
  /**
   * Returns the vertical offset between the height and y shifts.
   */
  public final Point locateIn(Rectangle componentBounds, int xShift, int yShift, int widthShift, int heightShift) {
    // Bounds, x and width shifts are ignored; only the vertical difference is used.
    return new Point(0, heightShift - yShift);
  }
  /**
   * Creates a shear filter for the given bounds.
   */
  public final ImageFilter4 locateBounds(Rectangle componentBounds, int xShift, int yShift, int widthShift, int heightShift) {
    Point anchor = locate(componentBounds.x, componentBounds.y,
                          componentBounds.width, componentBounds.height);
    // The x offset is always 0, so the horizontal shear factor is always 0.
    final Point offset = new Point(0, heightShift - anchor.y);
    return new ImageFilter4() {
      private final FilterCommand filter = new FilterCommand();
      public final AffineTransform[] getTransforms(Graphics2D passedDestination) {
        // shy is offset.y / anchor.y; with heightShift 50 and anchor.y 30 this gives 20/30, about
        // 0.67.
        return new AffineTransform[]{ AffineTransform.getShearInstance(anchor.x == 0 ? 0.0 : (double)offset.x / anchor.x, (double)offset.y / anchor.y) };
      }

      public final BufferedImage apply(BufferedImage paramImage, boolean isLight) {
        return this.filter.findFilter(null, "horizontal").apply(paramImage, isLight);
      }

      public final BufferedImage applyFlipped(BufferedImage paramImage, boolean isLight) {
        // Identical to apply; the flipped case uses the same horizontal filter.
        return this.filter.findFilter(null, "horizontal").apply(paramImage, isLight);
      }
    };
  }
}
