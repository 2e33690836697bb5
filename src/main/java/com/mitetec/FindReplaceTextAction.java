package com.mitetec;

import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

/**
 * Shows the find / replace dialog of the editor (text popup menu, FindReplaceText).
 */
public final class FindReplaceTextAction extends AbstractMenuAction {

	public final int execute(WorkspaceController controller, int paneId, KeyEvent event, KeyStroke keyStroke, Object target) throws Exception {
		((ActionSource) target).showFindReplace();
		return 0;
	}

	public final void releaseResources() {
	}
}
