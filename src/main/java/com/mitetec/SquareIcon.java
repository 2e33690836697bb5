/*
 * Draws a square outline icon of a given size and color. getInstance lazily creates one shared
 * 11-pixel icon with no color, which takes up space but draws nothing.
 */
package com.mitetec;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

//this code represents a square outline icon
public final class SquareIcon implements Icon
{
	private static SquareIcon instance = null;

	private Color color = null;
	private int size = -1;


    private SquareIcon()
    {
        this(null, 11);
    }

    
	private SquareIcon(Color color, int size)
	{
		this.color = color;
		this.size = size;
	}
	
	
	public void paintIcon(Component component, Graphics g, int x, int y)
	{
		if(this.color != null)
		{
			g.setColor(this.color);

			// A width and height of size - 1 make drawRect cover exactly size pixels; for 11 that
			// is x through x + 10.
			g.drawRect(x, y, this.size - 1, this.size - 1);
		}
	}
	
	
	public int getIconWidth()
	{
		return this.size;
	}
	
	
	public int getIconHeight()
	{
		return this.size;
	}

    
	public static SquareIcon getInstance()
	{
		if(instance == null)
			instance = new SquareIcon();

		return instance;
	}
}
