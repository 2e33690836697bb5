/*
 * Menu handler that, when register is called, shows the shareware time-elapsed message in a
 * welcome dialog titled with the application name; it reports itself unavailable and ignores menu
 * text and fullscreen changes.
 */
package com.mitetec;

public final class SharewareNag implements MenuActionHandler
{
	public final void register(final WorkspaceController controller, final MenuManager frame, final String id, final String itemText, final Object object)
	{
		controller.showDialog(new WelcomePanel(), Messages2.getString("application.name"), new Object[] {Messages2.getString("text.shareware.time.elapsed")}, 0, 1);
	}

	public final void updateMenuText(final WorkspaceController controller, final MenuManager frame, final String id, final Object object)
	{
	}

	public final boolean isAvailable()
	{
		return false;
	}

	public final void onFullscreenChanged(final boolean isFullscreen)
	{
	}
}
