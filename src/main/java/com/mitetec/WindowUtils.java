/*
 * Calls setAlwaysOnTop, isAlwaysOnTop and setPreferredSize through MethodInvoker, looking each
 * method up on the runtime class of the given object.
 */
package com.mitetec;

import java.awt.Component;
import java.awt.Dimension;
import java.awt.Window;

public final class WindowUtils
{
	public static final void setAlwaysOnTop(final Window window, final Boolean ontop)
	{
		// The Boolean is passed for a primitive boolean parameter.
		MethodInvoker.invokeMethod(window.getClass(), window, "setAlwaysOnTop", new Class[]{Boolean.TYPE}, new Object[]{ontop});
	}
	public static final Boolean isAlwaysOnTop(final Window window)
	{
		// Called with no arguments; the result is cast to Boolean.
		return (Boolean)MethodInvoker.invokeMethod(window.getClass(), window, "isAlwaysOnTop", null, null);
	}
	public static final void setPreferredSize(final Component window, final Dimension dimension)
	{
		MethodInvoker.invokeMethod(window.getClass(), window, "setPreferredSize", new Class[]{Dimension.class}, new Object[]{dimension});
	}
}
