/*
 * Draws text with a drop shadow by running the inherited text filter twice. The first pass uses
 * the shadow colour, moved by shadowOffset on both axes; the second uses the normal colour at the
 * original place, on top of that result.
 */
package com.mitetec;

import java.awt.Color;
import java.awt.image.BufferedImage;

public final class ShadowTextFilter extends TextFilter
{
    private Color  shadowColor  = Color.black;
    private int    shadowOffset = 2;

    public ShadowTextFilter(String text)
    {
        super(text);
        // Text defaults to white over the black shadow.
        color = Color.white;
    }

    public final String getName()
    {
        return "ShadowText filter";
    }

    public final BufferedImage apply(BufferedImage src, boolean dispose)
    {
        Color save = this.color;
        color = shadowColor;
        offsetX += shadowOffset;
        offsetY += shadowOffset;
        BufferedImage image = super.apply(src, dispose);
        // Offsets and colour are restored before the second pass; with offset 2 and base offsets
        // (5, 5), the shadow is drawn at (7, 7) and the text at (5, 5).
        offsetX -= shadowOffset;
        offsetY -= shadowOffset;
        color = save;
        return super.apply(image, dispose);
    }

    public final void setShadowColor(Color color)
    {
        this.shadowColor = color;
    }

    public final Color getShadowColor()
    {
        return shadowColor;
    }

    public final void setShadowOffset(int offset)
    {
        this.shadowOffset = offset;
    }

    public final int getShadowOffset()
    {
        return shadowOffset;
    }

}
