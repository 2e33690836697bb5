/*
 * Parses the menu value as a double, stores it as the controller's divider ratio and readjusts the
 * divider. The handler always reports itself available and does nothing on text updates or
 * fullscreen changes.
 */
package com.mitetec;

public final class DoubleParameterHandler implements MenuActionHandler
{
	public final boolean isAvailable()
	{
		return true;
	}
	public final void register(final WorkspaceController parent, final MenuManager source, final String name, final String value, final Object userData) throws Exception
	{
		// A value that is not a number throws NumberFormatException to the caller.
		parent.setDividerRatio(new Double(value).doubleValue());
		parent.adjustDivider();
	}
	public final void updateMenuText(final WorkspaceController parent, final MenuManager source, final String name, final Object userData) throws Exception
	{
	}
	public final void onFullscreenChanged(final boolean enterFullscreen)
	{
	}
}
