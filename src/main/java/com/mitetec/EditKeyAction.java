/*
 * Handles a key action by casting the target to ActionSource and calling selectAll on it,
 * returning 0; releaseResources does nothing.
 */
package com.mitetec;

import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

public final class EditKeyAction extends AbstractMenuAction {
	public final int execute(WorkspaceController controller, int flag, KeyEvent event, KeyStroke stroke,
			Object target) throws Exception {
		((ActionSource) target).selectAll();
		return 0;
	}

	public final void releaseResources() {
	}
}
