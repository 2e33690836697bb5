package com.mitetec;

import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

/**
 * Keys Left / Right in a file list (KeyLeftRight): move the cursor of the
 * active file panel one page (the visible rows) up or down.
 */
public final class PageMoveAction implements Command {

	public final int execute(WorkspaceController controller, int modifiers, KeyEvent event, KeyStroke stroke, Object data) throws Exception {
		final FileManagerPanel panel = (FileManagerPanel) controller.getActivePanel();
		final DataTable table = panel.getTable();
		final int page = Math.max(1, table.getVisibleRect().height / Math.max(1, table.getRowHeight()) - 1);
		int row = panel.getSelectedRow() + (stroke.getKeyCode() == KeyEvent.VK_LEFT ? -page : page);
		row = Math.max(0, Math.min(row, panel.getEntryCount() - 1));
		panel.selectRow(row);
		return 0;
	}

	public final void setTarget(Object target) {
	}

	public final void dispose() {
	}
}
