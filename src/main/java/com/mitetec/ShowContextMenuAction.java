package com.mitetec;

import java.awt.Rectangle;
import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

/**
 * Key of the context menu (ShowPopupToolbar): shows the context menu of the
 * active file panel under the selected row.
 */
public final class ShowContextMenuAction implements Command {

	public final int execute(WorkspaceController controller, int modifiers, KeyEvent event, KeyStroke stroke, Object data) throws Exception {
		final FileManagerPanel panel = (FileManagerPanel) controller.getActivePanel();
		final int row = panel.getSelectedRow();
		final Rectangle cell = panel.getTable().getCellRect(Math.max(row, 0), 0, true);
		panel.showContextMenu(row, panel.getTable(), cell.x + cell.height, cell.y + cell.height, row != -1);
		return 0;
	}

	public final void setTarget(Object target) {
	}

	public final void dispose() {
	}
}
