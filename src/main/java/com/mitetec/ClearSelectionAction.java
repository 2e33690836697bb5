/*
 * Clears the selection flag of every directory row in the active file panel, leaving file rows
 * selected, and refreshes status and table only when at least one directory row was met.
 */
package com.mitetec;

import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

public final class ClearSelectionAction extends AbstractMenuAction {

	public final void releaseResources() {
	}

	/** Executes this menu command. */
	public final int execute(final WorkspaceController wc, final int flags, final KeyEvent originalKeyboardEvent,
		final KeyStroke keyStroke, final Object data) throws Exception {
		final FileManagerPanel fmp = (FileManagerPanel) wc.getActivePanel();
		// Row 0 is skipped unless the panel is at its root; if the root check throws, scanning
		// starts at row 0.
		int firstRow = 0;
		try {
			if (!fmp.isAtRoot()) {
				firstRow = 1;
			} 
		} catch (Exception softEx) {
		}
		final boolean[] selectedRowsArray = fmp.selectedRows;
		int selectedCount = 0;
		for (int i = firstRow; i < selectedRowsArray.length; i++) {
			if (fmp.getEntry(i).isDirectory()) {
				selectedRowsArray[i] = false;
				selectedCount++;
			}
		}
		if (selectedCount > 0) {
			fmp.updateStatusAndSelection();
			fmp.repaintTable();
		}
		return 0;
	}
}
