/*
 * Transparent Swing border that draws lines and a rectangle in the constructor's first colour,
 * starting two pixels below the top edge. It reports fixed insets of 3 at the top, 1 at each side
 * and 0 at the bottom.
 */
package com.mitetec;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.UIManager;
import javax.swing.border.Border;

public final class TopLineBorder implements javax.swing.border.Border {

	/**
	 * One shared insets instance is returned for every component.
	 */
	private static final java.awt.Insets INSETS = new Insets(3, 1, 0, 1); 
	private Color lineColor = Color.black;
	
	
	public TopLineBorder(Color bg, Color focus) {
		lineColor = bg;
	}
	
	
	/* (non-Javadoc)
	 * @see javax.swing.border.Border#isBorderOpaque()
	 */
	public final boolean isBorderOpaque() {
		// Not opaque, so the component's background shows around the drawn lines.
		return false;
	}

	
	/* (non-Javadoc)
	 * @see javax.swing.border.Border#paintBorder(java.awt.Component, java.awt.Graphics, int, int, int, int)
	 */
	public final void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
		Color color = UIManager.getColor("Button.focus");
		
		if (color == null) {
			color = UIManager.getColor("TabbedPane.focus");
		}
		
		g.setColor(lineColor);
		
		// The top line is drawn at y + 2, which keeps it inside the 3-pixel top inset.
		g.drawLine(x, y + 2, width - 1, y + 2);
		g.drawLine(x, y + 2, x, height);
		g.drawLine(x, y + 2, x, height - 1);
		g.drawRect(x, y + 2, width - 1, height - 1);
	}

	
	/* (non-Javadoc)
	 * @see javax.swing.border.Border#getBorderInsets(java.awt.Component)
	 */
	public final Insets getBorderInsets(Component c) {
		return INSETS;
	}
}
