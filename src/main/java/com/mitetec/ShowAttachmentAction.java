package com.mitetec;

import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

/**
 * Opens the attachment selected in the active e-mail panel with the program
 * the system has for it.
 */
public final class ShowAttachmentAction implements Command {

	public final int execute(WorkspaceController controller, int paneId, KeyEvent event, KeyStroke keyStroke, Object data) throws Exception {
		((EmailSenderPanel) controller.getActivePanel()).getComposer().openSelectedAttachment();
		return 0;
	}

	public final void setTarget(Object target) {
	}

	public final void dispose() {
	}
}
