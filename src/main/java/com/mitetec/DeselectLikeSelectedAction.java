package com.mitetec;

import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

/**
 * "Deselect files with the extension of the current one" (key and Selection
 * menu): ExtensionSelectAction in deselect mode.
 */
public final class DeselectLikeSelectedAction extends AbstractMenuAction {

	public final int execute(WorkspaceController controller, int modifiers, KeyEvent event, KeyStroke stroke, Object data) throws Exception {
		final ExtensionSelectAction action = new ExtensionSelectAction();
		action.setTarget(new Integer(0));
		return action.execute(controller, modifiers, event, stroke, data);
	}

	public final void releaseResources() {
	}
}
