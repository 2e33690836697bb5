package com.mitetec;

import java.awt.event.KeyEvent;

import javax.swing.JMenu;
import javax.swing.JMenuItem;
import javax.swing.KeyStroke;

/**
 * Key command that opens the File menu of the menu bar.
 */
public final class ShowFileMenuCommand implements WindowCommand {

	public final int execute(final WorkspaceController controller, final int paneId, final KeyEvent e, final KeyStroke keyStroke, final Object data) throws Exception {
		final JMenuItem menu = controller.getMenuItem(MenuManager.normalizePath("File"));
		if (menu instanceof JMenu) {
			((JMenu) menu).doClick(0);
		}
		return 0;
	}

	public final void setTarget(final Object target) {
	}

	public final void dispose() {
	}
}
