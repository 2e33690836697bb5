package com.mitetec;

import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

/**
 * Key command "select all": marks every entry of the active file panel
 * (directories and files, not the parent entry).
 */
public final class SelectAllHandler implements Command {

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
		for (int i = first; i < selected.length; i++) {
			selected[i] = true;
		}
		if (selected.length > first) {
			panel.updateStatusAndSelection();
			panel.repaintTable();
		}
		return 0;
	}

	public final void setTarget(Object target) {
	}

	public final void dispose() {
	}
}
