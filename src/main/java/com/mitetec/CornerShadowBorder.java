/*
 * Paints a shared border that draws a three-pixel shadow along a component's bottom and right
 * edges, in the parent's background colour darkened by ColorUtil2.scale with 0.8. paintBorder
 * hands straight to paintShadow, and getInstance lazily creates the one instance that callers
 * share.
 */
package com.mitetec;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.AbstractBorder;

public final class CornerShadowBorder extends AbstractBorder {
    private byte thickness = (byte) 3;

    public boolean active;
    private static CornerShadowBorder instance = null;

    private CornerShadowBorder() {
    }

    public final void paintBorder(Component component, Graphics g, int x, int y, int width, int height) {
        paintShadow(component, g, x, y, width, height);
    }

    public final Insets getBorderInsets(Component c) {
        return new Insets(0, 0, 3, 3);
    }

    public final Insets getBorderInsets(Component c, Insets insets) {
        insets.bottom = 2;
        insets.right = 2;
        insets.top = 2;
        insets.left = 2;

        return insets;
    }

    public final boolean isBorderOpaque() {
        return true;
    }

    /**
     * Fills small blocks at the bottom-left and top-right corners in the plain parent colour so
     * the shadow starts inset, then draws three darker lines per edge. For x0=y0=0, width 100,
     * height 50 the blocks are 3x4 at (0,46) and 4x3 at (96,0), and the bottom lines run at y 49,
     * 48 and 47.
     */
    public final void paintShadow(Component component, Graphics g, int x0, int y0, int width, int height) {
        Color temp = g.getColor();
        Color color1 = component.getParent().getBackground();
        Color c2 = ColorUtil2.scale(color1, 0.8F);

        g.setColor(color1);
        g.fillRect(x0, y0 + height - 1 - 3, thickness, 4);
        g.fillRect(x0 + width - 1 - 3, y0, 4, thickness);

        for (int i = 0; i < 3; i++) {
            g.setColor(c2);
            g.drawLine(x0 + thickness, y0 + height - 1 - i, x0 + width - 1 - i, y0 + height - 1 - i);
            g.drawLine(x0 + width - 1 - i, y0 + height - 1 - i, x0 + width - 1 - i, y0 + thickness);
        }

        // Restores the caller's colour so later painting is unaffected.
        g.setColor(temp);
    }

    public static final CornerShadowBorder getInstance() {
        if (instance == null) {
            instance = new CornerShadowBorder();
        }

        return instance;
    }
}
