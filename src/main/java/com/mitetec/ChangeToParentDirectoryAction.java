package com.mitetec;

import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

/**
 * Action to change the view to the parent folder of the current directory
 */
public final class ChangeToParentDirectoryAction extends AbstractMenuAction {

    @Override
	public final void releaseResources() {
    }

    /**
     * Expects the active panel to be a FileManagerPanel; any other panel type makes the cast
     * throw.
     */
    @Override
	public final int execute(WorkspaceController controller, int popup, KeyEvent event, KeyStroke stroke, Object param) throws Exception {
        ((FileManagerPanel) controller.getActivePanel()).goUp();
        // Always returns 0.
        return 0;
    }
}
