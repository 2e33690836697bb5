/*
 * Flips the selection state of each row in the active file manager panel, optionally leaving the
 * first row alone, then refreshes the panel's status and table.
 */
package com.mitetec;

import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

public final class InvertSelectionAction implements Command {

	/*
	 * @see com.mitetec.Command#execute(com.mitetec.WorkspaceController,
	 *      int, java.awt.event.KeyEvent, javax.swing.KeyStroke,
	 *      java.lang.Object)
	 */
	public final int execute(WorkspaceController controller, int target,
			KeyEvent pressedKeys, KeyStroke cmd, Object actor)
			throws Exception {

		// The active panel must be a FileManagerPanel; any other type makes this cast throw out of
		// execute.
		FileManagerPanel activeFm = (FileManagerPanel) controller.getActivePanel();

		boolean[] selections = activeFm.selectedRows;
		boolean isSelected;

		// the first row is left out unless the panel is busy or in virtual mode
		int startIdx = 0;
		try {
			// startIdx becomes 1 only when the panel is not at its root and is not a
			// VirtualFolderBrowser in virtual mode; if the check throws, 0 is kept.
			if (!activeFm.isAtRoot()
					&& (!(activeFm instanceof VirtualFolderBrowser) || !((VirtualFolderBrowser) activeFm).virtualMode))
				startIdx = 1;
		} catch (Exception ex) {
		}

		int i = 0;

		// Example: selections [true, false, true] with startIdx 1 become [true, true, false].
		for (i = startIdx; i < selections.length; i++) {

			isSelected = selections[i];

			selections[i] = !isSelected;
		}

		// With no rows there is nothing to refresh; a failure while updating status is ignored so
		// the repaint still happens.
		if (selections.length > 0) {
			try {
				activeFm.updateStatusAndSelection();
			} catch (Exception ex) {
			}
			activeFm.repaintTable();
		}

		// Always returns 0.
		return 0;
	}

	/*
	 * @see com.mitetec.Command#setTarget(java.lang.Object)
	 */
	public final void setTarget(Object target) {
	}

	public final void releaseResources() {
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see com.mitetec.Command#dispose()
	 */
	public final void dispose() {
	}

	public final void finalize() throws Throwable {
		super.finalize();
	}
}
