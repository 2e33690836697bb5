package com.mitetec;

import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

/**
 * "Back" (key and Tools menu): the active file panel goes back to the folder
 * it showed before.
 */
public final class BackHistoryAction extends AbstractMenuAction {

	public final int execute(WorkspaceController controller, int modifiers, KeyEvent event, KeyStroke stroke, Object data) throws Exception {
		if (controller.getActivePanel() instanceof FileManagerPanel) {
			((FileManagerPanel) controller.getActivePanel()).goBack();
		}
		return 0;
	}

	public final void releaseResources() {
	}
}
