/*
 * A Swing border that draws a one-pixel dark outline along the top, left and right edges, plus a
 * light line just inside the top and left. It reserves 2 pixels on every side.
 */
package com.mitetec;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.UIManager;
import javax.swing.border.Border;

public final class TwoToneBorder2 implements Border {
	private static final Insets INSETS = new Insets(2,2,2,2);
	
	private Color darkColor  = Color.black;
	private Color lightColor = Color.white;
	
	public TwoToneBorder2(Color dark, Color light) {
		darkColor  = dark;
		lightColor = light;
	}

	/**
	 * Returns false because only some edge pixels are painted, so the area beneath them must be
	 * drawn by the component.
	 */
	public boolean isBorderOpaque() {
		return false;
	}

	public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
		Color focusColor;
		focusColor = UIManager.getColor("Button.focus");
		if(focusColor == null)
			focusColor = UIManager.getColor("TabbedPane.focus");

		g.setColor(darkColor);
		g.drawLine(x, y, width-1, y);
		g.drawLine(x, y, x, height);
		g.drawLine(x+width -1, y, width-1, height-1); 
		 
		g.setColor(lightColor);
		g.drawLine(x + 1, y + 1, x + 1, height - 1);			
		g.drawLine(x + 1, y + 1, width-1 - 1, y + 1); 
		
	}

	public Insets getBorderInsets(Component c) {
		return INSETS;
	}
	
}
