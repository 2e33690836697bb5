/*
 * Returns the background of the first opaque component found climbing from the given one through
 * its parents, or null if none is opaque.
 */
package com.mitetec;

import java.awt.Color;
import java.awt.Component;

public final class ColorUtil3
{
	public static final Color getEffectiveBackground(Component component)
	{
	    if (component == null)
	    	return null;

	    if (component.isOpaque())
	    	return component.getBackground();
	    else 
	    	return getEffectiveBackground(component.getParent());
	}
}
