package com.mitetec;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

/**
 * Border drawn as a cross.
 */
public final class CrossedBorder extends ColoredBorder {
    /**
     * Creates and initializes instance. Sets default color and size.
     */
    public CrossedBorder() {
        super();
    }

    /**
     * Creates and initializes instance. Sets provided color and default size.
     *
     * @param color1 color
     */
    public CrossedBorder(final Color color1) {
        super(color1);
    }

    /**
     * Creates and initializes instance. Sets provided color and provided size.
     *
     * @param color1 color
     * @param size size
     */
    public CrossedBorder(final Color color1, final int size) {
        super(color1, size);
    }

    /**
     * Creates and initializes instance in default color.
     *
     * @param size size
     */
    public CrossedBorder(final int size) {
        super(size);
    }

    /**
     * Draws two diagonals, each two pixels wide, as pairs of lines one pixel apart. For (0,0) to
     * (10,10) the lines run (0,1)-(9,10), (1,1)-(10,10), (1,10)-(10,1) and (0,10)-(9,1).
     */
    public final void paintCross(final Component c, final Graphics g, final int x1, final int y1, final int x2, final int y2) {
        g.drawLine(x1, y1 + 1, x2 - 1, y2);
        g.drawLine(x1 + 1, y1 + 1, x2, y2);
        g.drawLine(x1 + 1, y2, x2, y1 + 1);
        g.drawLine(x1, y2, x2 - 1, y1 + 1);
    }
}
