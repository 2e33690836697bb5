package com.mitetec;

import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

/**
 * Picture panel key command KeyRight: selects the next picture of the
 * thumbnail grid, turning to the next page when needed.
 */
public final class NextPictureCommand implements Command {

	public final int execute(WorkspaceController workspace, int pane, KeyEvent event, KeyStroke keyStroke, Object data) throws Exception {
		try {
			final PicturePanel panel = (PicturePanel) workspace.getActivePanel();
			((ComponentHost) panel.getValue(ComponentHost.class.getName())).gridModel.browse(1);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return 0;
	}

	public final void setTarget(Object target) {
	}

	public final void dispose() {
	}
}
