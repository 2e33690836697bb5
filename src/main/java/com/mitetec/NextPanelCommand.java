package com.mitetec;

import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

/**
 * Key command that makes the panel of the other side the active one.
 */
public final class NextPanelCommand implements WindowCommand {

	public final int execute(final WorkspaceController controller, final int paneId, final KeyEvent e, final KeyStroke keyStroke, final Object data) throws Exception {
		final FileObject2 other = controller.getSecondaryPanel();
		if (other != null) {
			other.activate();
		}
		return 0;
	}

	public final void setTarget(final Object target) {
	}

	public final void dispose() {
	}
}
