/*
 * Menu action that moves the active panel to its root and returns 0. The active panel must be a
 * FileManagerPanel, or the cast throws ClassCastException.
 */
package com.mitetec;

import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

public final class RootDirectoryAction extends AbstractMenuAction {

	public final int execute(WorkspaceController controller, int currentMode, KeyEvent e, KeyStroke keyStroke, Object arg) throws Exception {
		((FileManagerPanel) controller.getActivePanel()).goToRoot();
		return 0;
	}

	public final void releaseResources() {}

}
