/*
 * Draws a three-pixel bevel around the panel's paint area, with colours taken from the panel
 * background. A raised bevel gets light top and left edges and dark bottom and right edges, and a
 * sunken one gets the reverse; a rectangle outline is drawn last. paint hands off to paintBevel,
 * which sets the background colour so that drawBevel derives its shades from it, then restores the
 * caller's colour. Subclasses can move or resize the bevel through getOffsetX, getOffsetY and
 * getPaintSize, and recolour the outline through getOutlineColor.
 */
package com.mitetec;

import java.awt.Color;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Graphics;

import javax.swing.JPanel;

public class BevelPanel extends JPanel {

    public static final byte BORDER_WIDTH = 3;

    /**
     * raised decides which pair of edges gets the lighter shade; painted turns off both drawing
     * and the reported border width.
     */
    public boolean raised = true;
    public boolean painted = false;

    public BevelPanel() {
        this(true, true);
    }

    public BevelPanel(final boolean painted) {
        this(true, painted);
    }

    public BevelPanel(final boolean raised, final boolean painted) {
        this.raised = raised;
        this.painted = painted;
    }

    public final void relayoutParent() {
        Container parent = null;
        if ((parent = this.getParent()) != null) parent.doLayout();
    }

    /**
     * There is no super.paint call, so when painted is true the bevel is everything this method
     * draws.
     */
    public void paint(final Graphics g) {
        if (!painted) {
            return;
        }
        paintBevel(g, getPaintSize());
    }

    public int getOffsetX() {
        return 0;
    }

    public int getOffsetY() {
        return 0;
    }

    public Dimension getPaintSize() {
        return this.getSize();
    }

    public final void paintBevel(final Graphics g, final Dimension paintSize) {
        if (!painted) {
            return;
        }
        Color oldColor = g.getColor();
        g.setColor(this.getBackground());
        drawBevel(g, getOffsetX(), getOffsetY(), paintSize.width, paintSize.height, this.raised);
        g.setColor(oldColor);
    }

    /**
     * Reports 3 when painted and 0 otherwise, matching the number of inset passes in drawBevel.
     */
    public final int getBorderWidth() {
        return painted ? BORDER_WIDTH : 0;
    }

    private void drawBevel(final Graphics aGraphics, final int aX,
                           final int aY, final int aWidth, final int aHeight,
                           final boolean aRaised) {
        final Color oldColor = aGraphics.getColor();
        Color lighterColor = ColorUtil2.average(oldColor,
                Color.white);
        Color darkerColor = ColorUtil2.average(oldColor,
                Color.black);

        aGraphics.setColor(aRaised ? lighterColor : darkerColor);

        // Each pass is inset by i. For a 100x50 area at 0,0, pass 0 draws the top line from (0,0)
        // to (99,0), and pass 2 draws it from (2,2) to (97,2).
        for (int i = 0; i < BORDER_WIDTH; i++) {
            aGraphics.drawLine(aX + i, aY + i, aX + aWidth - 1 - i, aY + i);
            aGraphics.drawLine(aX + i, aY + i, aX + i, aY + aHeight - 1 - i);
        }

        Color color = aRaised ? darkerColor : lighterColor;
        // The shade steps once per inset: brighter for raised, darker for sunken.
        for (int i = 0; i < BORDER_WIDTH; i++) {
            aGraphics.setColor(color);
            color = aRaised ? color.brighter() : color.darker();
            aGraphics.drawLine(aX + i, aY + aHeight - 1 - i, aX + aWidth - 1
                    - i, aY + aHeight - 1 - i);
            aGraphics.drawLine(aX + aWidth - 1 - i, aY + aHeight - 1 - i, aX
                    + aWidth - 1 - i, aY + i);
        }

        aGraphics.setColor(getOutlineColor());
        aGraphics.drawRect(aX, aY, aWidth, aHeight);
        aGraphics.setColor(oldColor);
    }

    public Color getOutlineColor() {
        return Color.black;
    }

    public final void setPainted(boolean painted) {
        this.painted = painted;
    }
}
