package com.mitetec;

import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

/**
 * Opens a copy of the active panel in a new tab of the active side: a panel
 * of the same type restored from the state of the active one (folder,
 * columns, sort order, history).
 */
public final class DuplicateTabAction extends AbstractMenuAction {

	public final int execute(final WorkspaceController workspace, final int pane, final KeyEvent e, final KeyStroke accelerator, final Object data) throws Exception {
		final FileObject2 panel = workspace.getActivePanel();
		workspace.createPanel(panel.getTypeKey(), panel.saveState());
		return 0;
	}

	public final void releaseResources() {
	}
}
