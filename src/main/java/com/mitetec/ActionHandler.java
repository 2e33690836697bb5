/*
 * Pastes into the ActionSource passed as the context, and enables its own menu item only while
 * ClipboardCopier reports text on the clipboard.
 */
package com.mitetec;

import java.awt.event.KeyEvent;

import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

public final class ActionHandler extends AbstractMenuAction
{
	/**
	 * Executes a command.
	 *
	 * @param event the event that triggered the command.
	 */
	public final int execute(final WorkspaceController controller, final int location, final KeyEvent event, final KeyStroke keyStroke, final Object context) throws Exception
	{
		// The context must be an ActionSource; another type throws ClassCastException, and a null
		// context fails on the paste call.
		final ActionSource adapter = (ActionSource) context;
		adapter.paste();
		return 0;
	}

	public final void releaseResources()
	{
	}

	public final void updateMenuText(final WorkspaceController admin, final MenuManager frame, final String title, final Object parameter) throws Exception
	{
		super.updateMenuText(admin, frame, title, parameter);
		final JMenuItem item = frame.getMenuItem(frame.getNameOf(this));
		// Set after the superclass update, so this enabled state is the one left on the item.
		item.setEnabled(ClipboardCopier.hasText());
	}
}
