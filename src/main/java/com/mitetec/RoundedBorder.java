/*
 * Paints a one-pixel rounded frame. It first draws a plain rectangle in the panel background to
 * clear the corners, then the rounded rectangle in the border color, and can erase the vertical
 * sides between the arcs. It then hands the area to the subclass through paintInterior. When
 * Settings.confirmDelete is true, antialiasing and quality rendering are switched on for the
 * painting and the previous antialias hint is restored afterwards. Subclasses can raise
 * getBottomOffset to shorten the frame from below.
 */
package com.mitetec;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.Insets;
import java.awt.RenderingHints;

import javax.swing.border.AbstractBorder;

public abstract class RoundedBorder extends AbstractBorder
{
	/**
	 * Inset on each side; only the one-argument getBorderInsets adds BORDER_WIDTH to the bottom.
	 */
	public static final byte MIN_INSET = 1;
	public static final byte ARC_WIDTH = 4;
	public static final byte ARC_HEIGHT = 5;
	private static final byte BORDER_WIDTH = 1;
	public final Color color;
	public final boolean drawGap;
	public RoundedBorder(final Color color, final boolean drawGap)
	{
		this.color = color;
		this.drawGap = drawGap;
	}
	public final void paintBorder(final Component component, final Graphics g, final int x, final int y, final int width, final int height)
	{
		Object antialiasHint = null;
		if(Settings.confirmDelete)
		{
			final Graphics2D g2 = (Graphics2D) g;
			antialiasHint = g2.getRenderingHint(RenderingHints.KEY_ANTIALIASING);
		    g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
		    g2.setRenderingHint(RenderingHints.KEY_RENDERING, RenderingHints.VALUE_RENDER_QUALITY);
		}
		final Color saveColor = g.getColor();
		g.setColor(SwingHelper.getPanelBackground());
		// With BORDER_WIDTH 1, each loop runs once with offset 1. It draws at (x, y) with size
		// width-1 by height-1 minus the bottom offset, which reaches the last pixel row and
		// column.
		for(int offset = MIN_INSET; offset < MIN_INSET + BORDER_WIDTH; ++ offset)
			g.drawRect(x + offset - 1, y + offset - 1, width - offset - offset + 1, height - offset - offset + 1 - this.getBottomOffset());
		g.setColor(this.color);
		for(int offset = MIN_INSET; offset < MIN_INSET + BORDER_WIDTH; ++ offset)
			g.drawRoundRect(x + offset - 1, y + offset - 1, width - offset - offset + 1, height - offset - offset + 1 - this.getBottomOffset(), ARC_WIDTH, ARC_HEIGHT);
		// Gap lines run at x and at width-1, from y+6 down to height-7; with height 40 they cover
		// rows y+6 to 33.
		if(this.drawGap)
		{
			g.setColor(component.getBackground());
			for(int offset = MIN_INSET; offset < MIN_INSET + BORDER_WIDTH; ++ offset)
			{
				g.drawLine(x + offset - 1, y + offset + ARC_HEIGHT, x + offset - 1, height - offset - offset - ARC_HEIGHT);
				g.drawLine(width - offset - offset + 1, y + offset + ARC_HEIGHT, width - offset - offset + 1, height - offset - offset - ARC_HEIGHT);
			}
		}
		g.setColor(saveColor);
		// The interior painter receives the full border rectangle, and the color is restored both
		// before and after it, so neither side passes a color on to the other.
		paintInterior(g, x, y, width, height);
		g.setColor(saveColor);		
		if(Settings.confirmDelete)
		{
			final Graphics2D g2 = (Graphics2D) g;
		    // If no earlier hint was recorded, antialiasing is switched off instead of being left
		    // on.
		    if( antialiasHint != null )
		    	g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, antialiasHint);
		    else
		    	g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_OFF);
		}
	}
	public void paintInterior(final Graphics g, final int mI, final int x1, final int mX, final int mY)
	{
	}
	public int getBottomOffset()
	{
		return 0;
	}
	public final Insets getBorderInsets(final Component component)
	{
		return new Insets(MIN_INSET, MIN_INSET, MIN_INSET + BORDER_WIDTH, MIN_INSET);
	}
	public final Insets getBorderInsets(final Component component, final Insets insets)
	{
		insets.left = insets.top = insets.right = insets.bottom = MIN_INSET;
		return insets;
	}
	public final boolean isBorderOpaque()
	{
		return true;
	}
}
