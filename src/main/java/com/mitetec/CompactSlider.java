/*
 * Swing slider made non-focusable, with focus requests disabled, that prefers a 40 by 15 pixel
 * size.
 */
package com.mitetec;

import java.awt.Dimension;

import javax.swing.JSlider;

/**
 * Standard reduced slider
 */
public final class CompactSlider
       extends JSlider
{
    /**
     * Standard reduced slider
     */

    public CompactSlider (int orientation, int min, int max)
    {
        super (orientation, min, max);
        super.setFocusable (false);
        super.setFocusCycleRoot (false);
        super.setRequestFocusEnabled (false);

        super.setPreferredSize (new Dimension (40, 15));
    }
}
