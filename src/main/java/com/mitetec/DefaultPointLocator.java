/*
 * Point placement helper; locateBounds always returns null.
 */
package com.mitetec;

import java.awt.Point;
import java.awt.Rectangle;

public final class DefaultPointLocator
    implements PointLocator {
 
  public final Point locate (int width, int height, int compWidth, int compHeight) {
    // Integer halving: width 100, height 20, compWidth 41, compHeight 10 gives (120, 30).
    return new Point(
      (int) (width + (compWidth / 2)), 
      (int) (height + compHeight));
  }
  
  public final Point locateIn(Rectangle rectangle, int width, int height, int compWidth, int compHeight) {
    // The rectangle and both heights are ignored; compWidth 300, width 80 gives (220, 0).
    return new Point(compWidth - width, 0);
  }
  
  public final ImageFilter4 locateBounds(Rectangle rectangle, int width, int height, int compWidth, int compHeight) {
    return null;
  }
}
