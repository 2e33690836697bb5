package com.mitetec;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.AbstractBorder;

/**
 * A border that draws a single line along the top edge.
 */
public final class TopLineBorder2 extends AbstractBorder {
    // fields //////////////////////////////////////////////////////////////////

    /**
     * The border color.
     */
    private Color borderColor;

    // constructors /////////////////////////////////////////////////////////

    /**
     * Constructs a line border that uses black as the border color.
     */
    public TopLineBorder2() {
        // Black is the default color.
        this(Color.black);
    }

    /**
     * Constructs a line border of the specified color.
     * @param color the border color
     */
    public TopLineBorder2(final Color color) {
        borderColor = color;
    }

    // implementation of the AbstractBorder interface ///////////////////////

    /**
     * {@inheritDoc}
     * @param c {@inheritDoc} 
     * @param g {@inheritDoc} 
     * @param x {@inheritDoc} 
     * @param y {@inheritDoc} 
     * @param width {@inheritDoc} 
     * @param height {@inheritDoc} 
     * @see javax.swing.border.AbstractBorder#paintBorder(
     *  java.awt.Component, java.awt.Graphics, int, int, int, int)
     */
    public final void paintBorder(
        Component c, Graphics g, int x, int y, int width, int height) {
        final Color oldColor = g.getColor();
        // Translating lets the line be drawn from the border origin; the translation and the color
        // are undone afterwards, so the Graphics is handed back unchanged.
        g.translate(x, y);
        g.setColor(borderColor);
        // A one-pixel line across the full width of the top row.
        g.drawLine(0, 0, width - 1, 0);
        g.translate(-x, -y);
        g.setColor(oldColor);
    }

    /**
     * Returns new insets of 1 at the top and the left.
     * @param c the component
     * @return the insets
     */
    public final Insets getBorderInsets(final Component c) {
        // This overload reports 1 at the top and left and 0 on the other sides; the overload
        // taking an Insets sets all four sides to 1.
        return new Insets(1, 1, 0, 0);
    }

    /**
     * Reinitializes the insets parameter with 1 on every side.
     * @param insets the <code>Insets</code> object
     * @param c the component for which this border insets value applies
     * @return the modified <code>Insets</code> object
     */
    public final Insets getBorderInsets(
        final Component c, final Insets insets) {
        // The passed object is changed and returned; nothing new is allocated.
        insets.left = insets.top = insets.right = insets.bottom = 1;
        return insets;
    }

    /**
     * Reports if the border is opaque.
     * @return true
     */
    public final boolean isBorderOpaque() {
        return true;
    }

}
