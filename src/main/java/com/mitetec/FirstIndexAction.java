package com.mitetec;

import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

/**
 * Key Home (KeyHome): moves the cursor of the active file panel to the first row.
 */
public final class FirstIndexAction implements Command {

	public final int execute(WorkspaceController controller, int modifiers, KeyEvent event, KeyStroke stroke, Object data) throws Exception {
		((FileManagerPanel) controller.getActivePanel()).selectRow(0);
		return 0;
	}

	public final void setTarget(Object target) {
	}

	public final void dispose() {
	}
}
