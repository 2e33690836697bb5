package com.mitetec;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.AbstractBorder;

/**
 * The raised bevel of a button under the mouse: light at the top and left,
 * shadow at the bottom and right (the reverse of the pressed
 * {@link ColorBevelBorder}).
 */
public final class HoverBevelBorder extends AbstractBorder {

	private static final Insets BORDER_INSETS = new Insets(2, 2, 2, 2);
	private static HoverBevelBorder highlightedInstance = null;

	public final void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
		Color oldColor = g.getColor();
		g.translate(x, y);
		g.setColor(c.getBackground().brighter());
		g.drawLine(0, 0, 0, height - 1);
		g.drawLine(1, 0, width - 1, 0);
		g.setColor(c.getBackground().darker());
		g.drawLine(1, height - 1, width - 1, height - 1);
		g.drawLine(width - 1, 1, width - 1, height - 2);
		g.translate(-x, -y);
		g.setColor(oldColor);
	}

	public final Insets getBorderInsets(Component c) {
		return BORDER_INSETS;
	}

	public final Insets getBorderInsets(Component c, Insets insets) {
		insets.top = insets.left = insets.bottom = insets.right = 2;
		return insets;
	}

	/**
	 * Returns the shared raised border.
	 *
	 * @return the border
	 */
	public static final HoverBevelBorder getHighlightedInstance() {
		if (highlightedInstance == null) {
			highlightedInstance = new HoverBevelBorder();
		}
		return highlightedInstance;
	}
}
