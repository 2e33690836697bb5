package com.mitetec;

import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

/**
 * Keys F1 / F2 (ChangeDriveLetterF1/F2): drops down the drive list of the
 * file panel on the left (F1) or the right side (F2) and focuses that panel.
 */
public final class ChangeDriveAction implements Command {

	public final int execute(WorkspaceController controller, int modifiers, KeyEvent event, KeyStroke stroke, Object data) throws Exception {
		final FileObject2 panel = controller.getSelectedPanelAt(stroke.getKeyCode() == KeyEvent.VK_F1 ? 0 : 1);
		if (!(panel instanceof FileManagerPanel)) {
			return -1;
		}
		panel.activate();
		((FileManagerPanel) panel).showDriveMenu();
		return 0;
	}

	public final void setTarget(Object target) {
	}

	public final void dispose() {
	}
}
