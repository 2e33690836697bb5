package com.mitetec;

import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

/**
 * Asks for a line number and moves the caret of the editor there (text popup menu, GotoLineText).
 */
public final class GotoLineTextAction extends AbstractMenuAction {

	public final int execute(WorkspaceController controller, int paneId, KeyEvent event, KeyStroke keyStroke, Object target) throws Exception {
		((ActionSource) target).showGotoLine();
		return 0;
	}

	public final void releaseResources() {
	}
}
