package com.mitetec;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.AbstractBorder;

/**
 * A one pixel line border drawn only on the chosen edges: the top, the two
 * sides and the bottom.
 */
public class EdgeBorder extends AbstractBorder {

	private final Color color;
	private final boolean top;
	private final boolean sides;
	private final boolean bottom;

	public EdgeBorder(final Color color, final boolean top, final boolean sides, final boolean bottom) {
		this.color = color;
		this.top = top;
		this.sides = sides;
		this.bottom = bottom;
	}

	public void paintBorder(final Component c, final Graphics g, final int x, final int y, final int width, final int height) {
		final Color oldColor = g.getColor();
		g.setColor(color);
		if (top) {
			g.drawLine(x, y, x + width - 1, y);
		}
		if (sides) {
			g.drawLine(x, y, x, y + height - 1);
			g.drawLine(x + width - 1, y, x + width - 1, y + height - 1);
		}
		if (bottom) {
			g.drawLine(x, y + height - 1, x + width - 1, y + height - 1);
		}
		g.setColor(oldColor);
	}

	public Insets getBorderInsets(final Component c) {
		return getBorderInsets(c, new Insets(0, 0, 0, 0));
	}

	public Insets getBorderInsets(final Component c, final Insets insets) {
		insets.top = top ? 1 : 0;
		insets.left = insets.right = sides ? 1 : 0;
		insets.bottom = bottom ? 1 : 0;
		return insets;
	}

	public boolean isBorderOpaque() {
		return true;
	}
}
