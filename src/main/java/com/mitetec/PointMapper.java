/*
 * Point locator that places a point at the top-right corner of a box and finds nothing for the
 * other two lookups.
 */
package com.mitetec;

import java.awt.Point;
import java.awt.Rectangle;

public final class PointMapper implements PointLocator {
   public final Point locate(int x, int y, int width, int height) {
      // For x 10, y 20 and width 50 the result is (60, 20); height plays no part.
      return new Point(x + width, y);
   }
   public final Point locateIn(Rectangle bounds, int x, int y, int clickCount, int modifiers) {
      return null;
   }
   public final ImageFilter4 locateBounds(Rectangle bounds, int index, int x, int y, int clickCount) {
      return null;
   }
}
