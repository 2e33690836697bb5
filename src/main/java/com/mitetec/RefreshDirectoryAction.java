package com.mitetec;

import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

/**
 * "Refresh" (key and menu): reads the folder of the active file panel again,
 * as the Refresh button of the panel does.
 */
public final class RefreshDirectoryAction extends AbstractMenuAction {

	public final int execute(WorkspaceController controller, int modifiers, KeyEvent event, KeyStroke stroke, Object data) throws Exception {
		if (controller.getActivePanel() instanceof FileManagerPanel) {
			final FileManagerPanel panel = (FileManagerPanel) controller.getActivePanel();
			panel.resetSelection();
			panel.refresh((byte) 3);
		}
		return 0;
	}

	public final void releaseResources() {
	}
}
