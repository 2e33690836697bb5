/*
 * Declares three lookups that turn integer arguments, some with a Rectangle, into a Point or an
 * ImageFilter4.
 */
package com.mitetec;

import java.awt.Point;
import java.awt.Rectangle;

public interface PointLocator
{
    Point locate(final int p0, final int p1, final int p2, final int p3);
    
    Point locateIn(final Rectangle p0, final int p1, final int p2, final int p3, final int p4);
    
    ImageFilter4 locateBounds(final Rectangle p0, final int p1, final int p2, final int p3, final int p4);
}
