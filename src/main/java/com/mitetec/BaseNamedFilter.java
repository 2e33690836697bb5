package com.mitetec;

import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

/**
 * Key command of the picture panel that runs one picture transform of the
 * rotate tool menu on the active picture; subclasses name the transform
 * (Rotate90, Rotate270) in getHelpTopic().
 */
public abstract class BaseNamedFilter implements Command {

	public abstract String getHelpTopic();

	public final int execute(WorkspaceController workspace, int pane, KeyEvent event, KeyStroke keyStroke, Object data) throws Exception {
		new FilterCommand().register(workspace, null, null, getHelpTopic(), workspace.getActivePanel());
		return 0;
	}

	public final void setTarget(Object target) {
	}

	public final void dispose() {
	}
}
