package com.mitetec;

import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

/**
 * Selection menu item of the file panels: runs the key command SelectAllAction
 * (marks all directories of the active file panel).
 */
public final class SelectDirectoriesMenuAction implements MenuActionHandler {

	public final void register(WorkspaceController workspace, MenuManager menuManager, String command, String text, Object target) throws Exception {
		workspace.runActionWithStroke(new SelectAllAction(), 100, KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), true);
	}

	public final void updateMenuText(WorkspaceController workspace, MenuManager menuManager, String command, Object target) throws Exception {
	}

	public final boolean isAvailable() {
		return true;
	}

	public final void onFullscreenChanged(boolean fullscreen) {
	}
}
