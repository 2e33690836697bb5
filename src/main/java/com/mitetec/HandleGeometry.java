/*
 * Builds squares centred on a point for drawing handles: handleRect(10, 10) gives x 8, y 8 and
 * size 4, and paddedHandleRect widens each side by padding.
 */
package com.mitetec;

import java.awt.Rectangle;

public final class HandleGeometry
{
    public static final byte HALF_HANDLE = 2;

    public static final Rectangle handleRect(int x, int y)
    {
        return new Rectangle(x - HALF_HANDLE, y - HALF_HANDLE, HALF_HANDLE * 2, HALF_HANDLE * 2);
    }

    public static final Rectangle paddedHandleRect(int x, int y, int padding)
    {
        return new Rectangle(x - (HALF_HANDLE + padding), y - (HALF_HANDLE + padding), (HALF_HANDLE + padding) * 2, (HALF_HANDLE + padding) * 2);
    }
}
