package com.mitetec;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Insets;

import javax.swing.border.AbstractBorder;

/**
 * Provides a bevel paint border.
 */
public final class ShadowBevelBorder extends AbstractBorder {
	private static final Insets BORDER_INSETS = new Insets(2, 2, 2, 2);
	
	private static ShadowBevelBorder instance = null;
	
	/**
	 * This is never assigned, so it stays 0. The lines then end at w-4 and w-3.
	 */
	private int depth;
    
	private ShadowBevelBorder() {
	}
	
	/**
	 * Returns the insets of the border.
	 *
	 * @param c The component for which this border insets value applies.
	 */
	public Insets getBorderInsets(Component c) {
		// This returns a shared constant, and callers must not modify it.
		return BORDER_INSETS;
	}

	/**
	 * Reinitializes the insets parameter with this border's current insets.
	 * @param c The component for which this border insets value applies.
	 * @param insets the Insets object to be reinitialized.
	 */
	public Insets getBorderInsets(Component c, Insets insets) {
		// The caller's Insets is filled in place to avoid an allocation. The values match
		// BORDER_INSETS.
		insets.bottom = 2;
		insets.right = 2;
		insets.top = 2;
		insets.left = 2;
		return insets;
	}
	
	/**
	 * Returns whether or not the border is opaque.
	 * @return always true
	 */
	public boolean isBorderOpaque() { return true; }
	
	/**
	 * Paints the border for the specified component 
	 * with the specified position and size.
	 * @param c The component for which this border applies.
	 * @param g The graphics context.
	 * @param x The x position for the origin (top, left) of the border.
	 * @param y The y position for the origin (top, left) of the border.
	 * @param width The width of the border.
	 * @param height The height of the border.
	 */
	public void paintBorder(Component c, Graphics g, int x, int y, int width, int height) {
		Color oldColor = g.getColor();
		int h = height;
		int w = width;
		
		// Drawing is relative to the border origin. The translation is undone below because the
		// Graphics object is shared with the rest of the paint.
		g.translate(x, y);
		
		
		g.setColor(getDarkShade(c));
		// With height 20 and depth 0, the dark lines are at y=18 and y=0. The light lines one
		// pixel further in, at y=19 and y=1, give the bevel.
		g.drawLine(2, h-depth-2, w-depth-2-2, h-depth-2);
		g.drawLine(2, 0, w-depth-2-2, 0);
		
		
		g.setColor(getLightShade(c));
		//painted with translation
		g.drawLine(2, h-depth-1, w-depth-1-2, h-depth-1);
		g.drawLine(2, 1, w-depth-1-2, 1);
		
		
		g.translate(-x, -y);
		g.setColor(oldColor);
	}
	
	/**
	 * Returns the highlight color of the bevel border.
	 * @param c The component for which this border applies.
	 */
	public Color getLightShade(Component c) {
		// Both shades come from the component's background at paint time, so they follow
		// background changes.
		return c.getBackground().brighter();
	}
	
	/**
	 * Returns the shadow color of the bevel border.
	 * @param c The component for which this border applies.
	 */
	public Color getDarkShade(Component c) {
		return c.getBackground().darker();
	}
	
	
	/** Returns the shared instance, creating it on first use. */
	public static final ShadowBevelBorder getInstance() {
		// The instance is created on first use, and every caller shares it.
		if (instance == null)
			instance = new ShadowBevelBorder();
		return instance;
	}
}
