/*
 * Etched border: it paints a darker line of the component's background on the top row and a
 * brighter line on the row below, while reserving 2 pixels on every side. getInstance hands out
 * one shared instance, created on first call.
 */
package com.mitetec;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.AbstractBorder;

public final class TwoToneBorder3 extends AbstractBorder {

    public final void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
        int w = width;
        Color oldColor = g.getColor();
        g.translate(x, y);
        g.setColor(getShadowColor(c));
        // The dark line stops at w-2 and the light line at w-1, so the light line ends one pixel
        // further right.
        g.drawLine(0, 0, w-2, 0);
        g.setColor(getHighlightColor(c));
        g.drawLine(0, 1, w-1, 1);

        g.translate(-x, -y);
        g.setColor(oldColor);
    }

    public final Color getShadowColor(Component c) {
        return c.getBackground().darker();
    }

    public final Insets getBorderInsets(Component c) {
        // The same static Insets object is returned to every caller, so a change made by one
        // caller is seen by all.
        return insets;
    }

    public final Insets getBorderInsets(Component c, Insets newInsets) {
        newInsets.bottom = 2;
        newInsets.right = 2;
        newInsets.top = 2;
        newInsets.left = 2;
        return newInsets;
    }

    public final boolean isBorderOpaque() {
        return true;
    }

    public final Color getHighlightColor(Component c) {
        return c.getBackground().brighter();
    }

    public static final TwoToneBorder3 getInstance() {
        if(instance==null)
            instance=new TwoToneBorder3();
        return instance;
    }

    private static final Insets insets = new Insets(2, 2, 2, 2);
    private static TwoToneBorder3 instance = null;
}
