package com.mitetec;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.AbstractBorder;

/**
 * Flat one pixel line border of one colour.
 */
public final class FlatBorder extends AbstractBorder {
	private final Color color;

	public FlatBorder(Color color) {
		this.color = color;
	}

	public final void paintBorder(Component component, Graphics graphics, int x, int y, int width, int height) {
		Color old = graphics.getColor();
		graphics.setColor(color);
		graphics.drawRect(x, y, width - 1, height - 1);
		graphics.setColor(old);
	}

	public final Insets getBorderInsets(Component component) {
		return new Insets(1, 1, 1, 1);
	}

	public final Insets getBorderInsets(Component component, Insets insets) {
		insets.left = insets.top = insets.right = insets.bottom = 1;
		return insets;
	}
}
