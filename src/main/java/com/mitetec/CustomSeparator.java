/*
 * Menu separator with extra height, a custom border and the popup-menu separator look, painted
 * only as a menu-item background fill.
 */
package com.mitetec;

import java.awt.Color;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JSeparator;

public final class CustomSeparator extends JSeparator {

    public CustomSeparator() {
        // Orientation 1 is SwingConstants.VERTICAL.
        this(1);
    }

    public CustomSeparator(int orientation) {
        super(orientation);
        Dimension size = super.getPreferredSize();
        // Only a preferred height of exactly 2 is raised, to 7; any other height is kept.
        if (size.getHeight() == 2) {
            size.height += 5;
            super.setPreferredSize(size);
        }
        super.setBorder(SeparatorBorder.create());
    }

    public final String getUIClassID() {
        return "PopupMenuSeparatorUI";
    }

    public final void paint(Graphics g) {
        Color saved = g.getColor();
        g.setColor(SwingHelper.getMenuItemBackground());
        g.fillRect(0, 0, getWidth() - 1, getHeight());
        g.setColor(saved);
    }
}
