/*
 * Supplies fixed anchor points: locate puts x half the bounds width past the pane width at the
 * pane height, locateIn aligns to the outer right edge at y 0, and locateBounds returns null.
 */
package com.mitetec;

import java.awt.Point;
import java.awt.Rectangle;

public final class PointLayoutStrategy implements PointLocator{

  public final Point locate( int paneWidth, int paneHeight, int boundsWidth, int boundsHeight ) {
    int x = paneWidth + boundsWidth / 2;

    return new Point( x , paneHeight );
  }

  public final Point locateIn( Rectangle parent, int innerWidth, int innerHeight, int outerWidth, int outerHeight ) {
    int x = outerWidth - innerWidth;

    return new Point( x , 0 );
  }


  public final ImageFilter4 locateBounds( Rectangle parent, int innerWidth, int innerHeight, int outerWidth, int outerHeight ) {
	  return null;
  }

  public PointLayoutStrategy() {
  }
}
