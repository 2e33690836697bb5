/*
 * Key action that casts the workspace's active panel to FileManagerPanel, asks it to refresh its
 * bookmarks, and returns 0.
 */
package com.mitetec;

import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

public final class DefaultKeyAction extends AbstractMenuAction {
	public final int execute(WorkspaceController workspace,
			int keyCode, KeyEvent keyEvent, KeyStroke keyStroke,
			Object payload) throws Exception {
		((FileManagerPanel) workspace
				.getActivePanel()).refreshBookmarks();
		return 0;
	}

	public final void releaseResources() {
	}
}
