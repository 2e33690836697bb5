package com.mitetec;

import java.awt.event.KeyEvent;

import javax.swing.KeyStroke;

/**
 * "Deselect by filter" (key and Selection menu): unmarks the entries that
 * match a file pattern asked for (SelectByFilterAction in deselect mode).
 */
public final class DeselectByFilterAction extends AbstractMenuAction {

	public final int execute(WorkspaceController controller, int modifiers, KeyEvent event, KeyStroke stroke, Object data) throws Exception {
		final SelectByFilterAction action = new SelectByFilterAction();
		action.setTarget(new Integer(0));
		return action.execute(controller, modifiers, event, stroke, data);
	}

	public final void releaseResources() {
	}
}
