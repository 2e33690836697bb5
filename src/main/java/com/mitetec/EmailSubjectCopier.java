package com.mitetec;

import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

/**
 * Copies the subject of the active e-mail panel to the other e-mail panel.
 */
public final class EmailSubjectCopier implements Command {

	public final int execute(WorkspaceController controller, int paneId, KeyEvent event, KeyStroke keyStroke, Object data) throws Exception {
		EmailComposerPage source = ((EmailSenderPanel) controller.getActivePanel()).getComposer();
		((EmailSenderPanel) controller.getSecondaryPanel()).getComposer().setField("email/subject", source.getField("email/subject"));
		return 0;
	}

	public final void setTarget(Object target) {
	}

	public final void dispose() {
	}
}
