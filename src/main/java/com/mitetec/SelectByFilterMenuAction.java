package com.mitetec;

import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

/**
 * Selection menu item of the file panels: runs the key command SelectByFilterAction
 * (marks the entries that match a file pattern asked for).
 */
public final class SelectByFilterMenuAction implements MenuActionHandler {

	public final void register(WorkspaceController workspace, MenuManager menuManager, String command, String text, Object target) throws Exception {
		workspace.runActionWithStroke(new SelectByFilterAction(), 100, KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), true);
	}

	public final void updateMenuText(WorkspaceController workspace, MenuManager menuManager, String command, Object target) throws Exception {
	}

	public final boolean isAvailable() {
		return true;
	}

	public final void onFullscreenChanged(boolean fullscreen) {
	}
}
