/*
 * Provides one shared 16 by 16 pixel icon that paints nothing. getInstance hands it out, so menu
 * items can reserve icon space without showing an image.
 */
package com.mitetec;

import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

public final class EmptyIcon implements Icon
{
    private static EmptyIcon INSTANCE;

    private EmptyIcon()
    {
    }

    /**
     * Draws nothing, so only the reported size affects layout.
     */
    public final void paintIcon(Component component, Graphics graphics, int i, int j)
    {
    }

    public final int getIconWidth()
    {
        return 16;
    }

    public final int getIconHeight()
    {
        return 16;
    }

    public static final EmptyIcon getInstance()
    {
        if(INSTANCE == null)
            INSTANCE = new EmptyIcon();
        return INSTANCE;
    }

    static
    {
        INSTANCE = null;
    }
}
