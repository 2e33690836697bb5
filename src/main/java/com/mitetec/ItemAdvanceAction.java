/*
 * Toggles the mark on the active file manager's current row and then moves the cursor to the next
 * row.
 */
package com.mitetec;

import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

public final class ItemAdvanceAction extends AbstractMenuAction {
	public final void releaseResources() {
	}

	public final int execute(WorkspaceController app, int mode, KeyEvent e, KeyStroke k, Object o) throws Exception {
		// The cast requires the active panel to be a FileManagerPanel.
		final FileManagerPanel fm = (FileManagerPanel) app.getActivePanel();
		int selectedrow = fm.getSelectedRow();

		if (selectedrow > -1) {
			// The parent entry can't be marked, except in a VirtualFolderBrowser that is in
			// virtual mode.
			if ((!fm.isParentSelected()) || ((fm instanceof VirtualFolderBrowser) && ((VirtualFolderBrowser) fm).virtualMode)) {
				fm.setItemState(selectedrow, !fm.isRowSelected(selectedrow));
			}

			selectedrow++;

			if (selectedrow < fm.getEntryCount()) {
				// Mode 100 leaves the selection unchanged.
				if (mode != 100) {
					fm.selectRow(selectedrow);
				} else {
					fm.repaintTable();
				}
			} else {
				// On the last row the cursor stays where it is, and a repaint shows the toggled
				// mark.
				fm.repaintTable();
			}

			fm.updateStatusAndSelection();
		}

		return 0;
	}
}
