package com.mitetec;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.Icon;
import javax.swing.border.AbstractBorder;

/**
 * A small shape drawn in a colour, usable as a border or as an icon of its
 * size (e.g. the cross of the tab close button); the subclass draws the shape.
 */
public abstract class ColoredBorder extends AbstractBorder implements Icon {

	public Color color = Color.black;

	public int size = 8;

	public ColoredBorder() {
		super();
	}

	public ColoredBorder(final Color color) {
		this(color, 8);
	}

	public ColoredBorder(final Color color, final int size) {
		this.color = color;
		this.size = size;
	}

	public ColoredBorder(final int size) {
		this.size = size;
	}

	/**
	 * Draws the shape inside the rectangle (x1, y1) - (x2, y2).
	 */
	public abstract void paintCross(Component c, Graphics g, int x1, int y1, int x2, int y2);

	public final void paintBorder(final Component c, final Graphics g, final int x, final int y, final int width, final int height) {
		paintIcon(c, g, x + (width - size) / 2, y + (height - size) / 2);
	}

	public final Insets getBorderInsets(final Component c) {
		return new Insets(size, size, size, size);
	}

	public final void paintIcon(final Component c, final Graphics g, final int x, final int y) {
		final Color old = g.getColor();
		g.setColor(color);
		paintCross(c, g, x, y, x + size - 1, y + size - 1);
		g.setColor(old);
	}

	public final int getIconWidth() {
		return size;
	}

	public final int getIconHeight() {
		return size;
	}
}
