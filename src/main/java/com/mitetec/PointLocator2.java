/*
 * Locator that returns the given x and y unchanged as a Point, ignoring width and height; locateIn
 * and locateBounds always return null.
 */
package com.mitetec;

import java.awt.Point;
import java.awt.Rectangle;

public final class PointLocator2 implements PointLocator
{
	public final Point locate(final int x, final int y, final int width, final int height)
	{
		return new Point(x,y);
	}
	
	public final Point locateIn(final Rectangle relativeRegion, final int x, final int y, final int width, final int height)
	{
		return null;
	}
	
	public final ImageFilter4 locateBounds(final Rectangle relativeRegion, final int x, final int y, final int width, final int height)
	{
		return null;
	}
}
