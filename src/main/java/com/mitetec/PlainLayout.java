/*
 * Point locator that places a point one height below the given one and supplies no bounds filter.
 */
package com.mitetec;

import java.awt.Point;
import java.awt.Rectangle;

public final class PlainLayout implements PointLocator {
    public final Point locate(int x, int y, int w, int h) {
        return new Point(x, y + h);
    }

    public final Point locateIn(Rectangle b, int x, int y, int w, int h) {
        // Ignores b, x and w: with h 50 and y 10 the result is (0, 40).
        return new Point(0, h - y);
    }

    public final ImageFilter4 locateBounds(Rectangle b, int x, int y, int w, int h) {
        return null;
    }
}
