package com.mitetec;

import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

/**
 * "Select all files" (key and Selection menu): marks the files of the active
 * file panel, not its directories.
 */
public final class SelectAllFilesAction extends AbstractMenuAction {

	public final int execute(WorkspaceController controller, int modifiers, KeyEvent event, KeyStroke stroke, Object data) throws Exception {
		final FileManagerPanel panel = (FileManagerPanel) controller.getActivePanel();
		int first = 0;
		try {
			if (!panel.isAtRoot()) {
				first = 1;
			}
		} catch (Exception ignored) {
		}
		final boolean[] selected = panel.selectedRows;
		int count = 0;
		for (int i = first; i < selected.length; i++) {
			if (panel.getEntry(i).isFile()) {
				selected[i] = true;
				count++;
			}
		}
		if (count > 0) {
			panel.updateStatusAndSelection();
			panel.repaintTable();
		}
		return 0;
	}

	public final void releaseResources() {
	}
}
